/*
 * Keeps the registry of users in a shared session and who follows whom. registerUser builds a user
 * model and properties for a client id, picks a color bucket that is not yet taken, and ties the
 * user's removal to the lifetime it is given. When that lifetime ends, the user, its properties,
 * its own follow link and every link pointing at it are dropped. users is mirrored into
 * connectableUsers, whose connected flag is piped into that user's properties. Follow links map
 * follower to followee, and registerFollower shortens a two-step chain to its end. Most lookups
 * and all mutations first call the subclass's dispatch-thread check.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

/**
 * Component to process following logic.
 */
abstract class FollowMeManager(private val lifetime: Lifetime) {
    private var nextId: Int = 0
    /**
     * Source map of registered users; myConnectableUsers is derived from it by the flowInto in
     * init, so users are only ever added or removed here.
     */
    private val myUsers: ViewableMap<ClientId, RdUserModel> = ViewableMap()
    private val myUserProperties =
        ViewableMap<RdUserId, RdUserProperties>()
    /**
     * Key is the follower and value is the user it follows, so each user follows at most one other
     * user at a time.
     */
    private val myFollowers = ViewableMap<ClientId, ClientId>()
    private val myConnectableUsers: ViewableMap<ClientId, ConnectableUser> = ViewableMap()
    val telephonyUsersCounter: OptProperty<Int> = OptProperty(0)

    init {
        // While the manager's lifetime lives, every entry put into or removed from myUsers is
        // mirrored into myConnectableUsers, wrapped in a ConnectableUser whose connected property
        // starts as true.
        myUsers.flowInto(lifetime, myConnectableUsers) { user -> ConnectableUser(user, Property(true)) }
    }

    /**
     * Buckets held by currently registered users. One entry is added per registration and one
     * occurrence of that value is removed when the user's lifetime ends, and the list is handed to
     * the color calculation as the set already in use.
     */
    private val occupiedColorBuckets: MutableList<Int> = ArrayList()

    val users: IViewableMap<ClientId, RdUserModel>
        get() = myUsers

    val connectableUsers: IViewableMap<ClientId, ConnectableUser>
        get() = myConnectableUsers

    /**
     * A snapshot copy filtered by each user's current connected value; later changes to users or
     * flags do not update a map returned earlier.
     */
    val connectedUsers: Map<ClientId, ConnectableUser>
        get() = myConnectableUsers.toMap().filter { it.value.connected.value }

    val userProperties: IViewableMap<RdUserId, RdUserProperties>
        get() = myUserProperties

    val followers: IViewableMap<ClientId, ClientId>
        get() = myFollowers

    /**
     * Implemented by subclasses; the registry maps are plain viewable maps, and the methods that
     * touch them call this first.
     */
    protected abstract fun assertIsDispatchThread()

    /**
     * Called by registerFollower after a follow request was redirected: transitiveFollowId is the
     * user actually followed now, who is the follower and whomUser is the user originally
     * requested.
     */
    protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)

    /**
     * Registers the local client under the host name; because registerUser asserts that the id is
     * new, this is meant to run once while the host user exists.
     */
    protected fun initializeHostUser(lifetime: Lifetime) {
        registerUser(lifetime, ClientId.localId, BackendUserSettings.hostUserName)
    }

    fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
        val seed = 89294656905732L

        assertIsDispatchThread()

        // This check only runs with JVM assertions enabled; without them, a repeated id replaces
        // the earlier model and properties and occupies one more bucket.
        assert(!users.containsKey(clientId)) {
            decodeString(2008123470 + 24408, 2008123470 + 2112, seed.toInt()) + clientId
        }

        // color bucket for the user
        val newBucket: Int = CodeWithMeColors.calculateColorBucketForUser(
            userName,
            occupiedColorBuckets,
        )
        // Recorded at once, so later registrations pass this bucket to the color calculation as
        // occupied.
        occupiedColorBuckets.add(newBucket)
        // RdUserId wraps the same string value as the ClientId; the view below and the terminate
        // handler match entries by that value.
        val rdUserId = RdUserId(clientId.value)

        val userProperties = RdUserProperties()
        // The view fires for every current and future connectable entry, but only the entry whose
        // client id value equals this user's pipes its connected flag into
        // userProperties.connected, for as long as that entry exists. The user is added to myUsers
        // only below, so its entry arrives later through this callback.
        this.connectableUsers.view(lifetime) { connectableUserLifetime: Lifetime, entry: Map.Entry<ClientId, ConnectableUser> ->
            if (entry.key.value == rdUserId.clientIdValue) {
                entry.value.connected.flowInto(connectableUserLifetime, userProperties.connected)
            }
        }
        // Properties are stored before the model is put into myUsers, so anything reacting to the
        // new user in users can already find them through getUserProperties.
        myUserProperties[rdUserId] = userProperties

        val newUser = RdUserModel(rdUserId, userName, newBucket)
        myUsers[clientId] = newUser
        LOG.debug {
            decodeString(2008123470 + 24409, 2008123470 + 26458, seed.toInt()) + userName +
                decodeString(2008123470 + 24406, -2008123470 - 751, seed.toInt()) + clientId.value
        }

        // Cleanup is bound to the per-user lifetime passed in, not to the manager's lifetime, so
        // it runs when that user leaves.
        lifetime.onTermination {
            val terminationSeed = 67527919336644L

            assertIsDispatchThread()

            assert(users.containsKey(clientId)) {
                decodeString(1851494820 - 22565, 1851494820 - 32086, terminationSeed.toInt()) + clientId.value
            }

            LOG.debug {
                decodeString(1851494820 - 22568, 1851494820 - 18592, terminationSeed.toInt()) + userName +
                    decodeString(1851494820 - 22567, -1851494820 - -12243, terminationSeed.toInt()) + clientId.value
            }

            // Removes by value (the Int overload of MutableList.remove takes the element), so only
            // one occurrence of this bucket is freed.
            occupiedColorBuckets.remove(newBucket)
            // Removing the user also removes its connectable entry through the flowInto in init,
            // which ends that entry's lifetime and stops the connected piping set up above.
            myUsers.remove(clientId)
            myUserProperties.remove(rdUserId)
            myFollowers.remove(clientId)

            // The entries are copied to a list first because myFollowers is changed inside the
            // loop. For example, with a→c, b→c and c→d, removing c deletes all three links.
            for ((k, v) in followers.toList()) if (v == clientId) myFollowers.remove(k)
        }
    }

    /**
     * Throws IllegalStateException via error for an id that is not registered, instead of
     * returning null.
     */
    fun getUser(clientId: ClientId): RdUserModel {
        val seed = 53825442339278L
        assertIsDispatchThread()

        return users[clientId] ?: error(decodeString(-912247200 - -58880, -912116130 + -56944, seed.toInt()) + clientId)
    }

    /**
     * Unlike the deprecated ClientId overload below, this returns null for an unknown id.
     */
    fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
        assertIsDispatchThread()

        return userProperties[rdUserId]
    }

    @Deprecated("Do not use. To be removed after ClientId -> RdUserId")
    fun getUserProperties(clientId: ClientId): RdUserProperties {
        val seed = 98816916087853L
        assertIsDispatchThread()

        return userProperties[RdUserId(clientId.value)]
            ?: error(decodeString(1691458350 + 1619, -1691458350 - 236, seed.toInt()) + clientId)
    }

    fun registerFollower(who: ClientId, whom: ClientId) {
        val seed = 22260487915496L
        assertIsDispatchThread()

        // A self-follow is only rejected when assertions are enabled.
        assert(who != whom) { decodeString(327543930 + 21961, -327543930 - 14897, seed.toInt()) + who }

        // Both lookups throw for unknown ids before any link is changed, so a failed call leaves
        // followers untouched.
        val whoUser = getUser(who)
        val whomUser = getUser(whom)

        LOG.info(
            decodeString(327543930 + 21958, 327543930 + 36267, seed.toInt()) + whoUser.name +
                decodeString(327543930 + 21959, 327543930 + 19158, seed.toInt()) + who +
                decodeString(327543930 + 21988, -327543930 + -37455, seed.toInt()) + whomUser.name +
                decodeString(327543930 + 21989, -327543930 + -33218, seed.toInt()) + whom,
        )

        // Read before writing, because it is whom's own target that decides whether the request
        // gets redirected.
        val oldWhom = followers[whom]
        myFollowers[who] = whom

        // Handle transitive following, i.e. from `a -> b -> c` must be `a -> c` as well.
        if (oldWhom == null || oldWhom == who) return

        // Example: a asks to follow b while b→c, so oldWhom is c, a's link becomes a→c, and the
        // callback gets (c, a, b). Observers of followers see a→b first and then a→c. If b already
        // follows a, the early return keeps a→b, giving a mutual follow. Only one step is
        // resolved, so if c follows d, a still ends at c.
        myFollowers[who] = oldWhom

        // Called only after the map holds the redirected link.
        onFollowingRetargeted(oldWhom, who, whomUser)
    }

    /**
     * getUser throws for an unknown id, so unregistering a user who was never registered fails
     * before the log line and before the removal.
     */
    fun unregisterFollower(who: ClientId) {
        val seed = 13385178055998L
        assertIsDispatchThread()

        val whoUser = getUser(who)
        LOG.info(
            decodeString(-2060027190 - -50625, 2060027190 - 38521, seed.toInt()) + whoUser.name +
                decodeString(-2060027190 - -50626, 2060027190 - 39977, seed.toInt()) + who +
                decodeString(-2060027190 - -50627, -2060027190 - -49620, seed.toInt()),
        )
        // Only who's own link is removed; users who follow who keep their links.
        myFollowers.remove(who)
    }

    fun isHostFollowingClient(whom: ClientId): Boolean =
        isFollowing(who = ClientId.localId, whom = whom)

    fun isClientFollowingHost(who: ClientId): Boolean =
        isFollowing(who = who, whom = ClientId.localId)

    /**
     * Checks only the direct link; an id with no entry gives null, which never equals a ClientId,
     * so the result is false.
     */
    fun isFollowing(who: ClientId, whom: ClientId): Boolean {
        val whomFollowId = followers[who]
        return whomFollowId == whom
    }

    /**
     * True only when each user's link points at the other, as registerFollower leaves it when b
     * already follows a and a then asks to follow b.
     */
    fun isFullSyncBetween(user1: ClientId, user2: ClientId): Boolean {
        return isFollowing(user1, user2) && isFollowing(user2, user1)
    }

    fun isFullSyncBetweenHostAndClient(client: ClientId): Boolean =
        isFollowing(ClientId.localId, client) && isFollowing(client, ClientId.localId)

    /**
     * Scans every link, so the cost grows with the number of followers. The result is empty when
     * nobody follows whom.
     */
    fun getFollowers(whom: ClientId): List<ClientId> {
        return followers.entries.filter { it.value == whom }.map { it.key }.toList()
    }

    /**
     * Same as getFollowers, but drops the local client so only remote followers remain.
     */
    fun getFollowersWithoutHost(whom: ClientId): List<ClientId> {
        return getFollowers(whom).filter { it != ClientId.localId }.toList()
    }

    companion object {
        // Message texts are stored encoded and decoded on first use.
        private val encodedStrings: Array<String?>
        /**
         * Same size as the encoded table; each slot is filled the first time decodeString asks for
         * that index and reused afterwards.
         */
        private val decodedStrings: Array<String?>

        /**
         * Builds the encoded table by walking a source string in chunks. After each chunk, the
         * char at the next position gives the length of the following chunk. A second pass with a
         * second source, first chunk length and key appends to the same array.
         */
        init {
            val strings = arrayOfNulls<String>(33)
            var count = 0
            var source = ""
            var sourceLength = source.length
            var chunkLength = 8
            var position = -1
            var key = 103
            var secondPart = false
            while (true) {
                position++
                val chars = source.substring(position, position + chunkLength).toCharArray()
                for (charIndex in chars.indices) {
                    // The mask cycles through seven values by position inside the chunk and is
                    // combined with the pass's key for each char.
                    val mask = when (charIndex % 7) {
                        0 -> 43
                        1 -> 13
                        2 -> 43
                        3 -> 33
                        4 -> 12
                        5 -> 43
                        else -> 83
                    }
                    chars[charIndex] = (chars[charIndex].code xor (key xor mask)).toChar()
                }
                strings[count++] = String(chars).intern()
                // Skips past the chunk, so position now points at the length char of the next
                // chunk, if there is one.
                position += chunkLength
                if (position < sourceLength) {
                    chunkLength = source[position].code
                    continue
                }
                // The first source running out switches to the second one, and the second running
                // out ends the loop.
                if (secondPart) break
                source = ""
                sourceLength = source.length
                chunkLength = 13
                position = -1
                key = 24
                secondPart = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(33)
        }

        private val LOG: Logger = Logger.getInstance(FollowMeManager::class.java)

        /**
         * Returns the project-level service registered for the FollowMeManager type.
         */
        fun getInstance(project: Project): FollowMeManager =
            project.service<FollowMeManager>()

        /**
         * Callers pass seed.toInt(), the low 32 bits of their Long seed, as salt. The index is the
         * low 16 bits of selector xor salt xor a fixed constant, and the result is cached per
         * index.
         */
        private fun decodeString(selector: Int, keyBits: Int, salt: Int): String {
            val index = (selector xor salt xor 0xffffc5a6.toInt()) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The low byte of the first encoded char picks a shift from a fixed 256-entry
                // table.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 53
                    1 -> 222
                    2 -> 149
                    3 -> 171
                    4 -> 182
                    5 -> 9
                    6 -> 140
                    7 -> 81
                    8 -> 38
                    9 -> 204
                    10 -> 43
                    11 -> 108
                    12 -> 58
                    13 -> 61
                    14 -> 186
                    15 -> 141
                    16 -> 251
                    17 -> 76
                    18 -> 83
                    19 -> 73
                    20 -> 221
                    21 -> 211
                    22 -> 68
                    23 -> 228
                    24 -> 163
                    25 -> 75
                    26 -> 90
                    27 -> 121
                    28 -> 25
                    29 -> 249
                    30 -> 220
                    31 -> 224
                    32 -> 13
                    33 -> 212
                    34 -> 29
                    35 -> 125
                    36 -> 158
                    37 -> 235
                    38 -> 236
                    39 -> 191
                    40 -> 36
                    41 -> 18
                    42 -> 135
                    43 -> 166
                    44 -> 194
                    45 -> 110
                    46 -> 195
                    47 -> 130
                    48 -> 41
                    49 -> 105
                    50 -> 11
                    51 -> 238
                    52 -> 27
                    53 -> 217
                    54 -> 164
                    55 -> 97
                    56 -> 198
                    57 -> 223
                    58 -> 4
                    59 -> 85
                    60 -> 131
                    61 -> 45
                    62 -> 206
                    63 -> 192
                    64 -> 201
                    65 -> 24
                    66 -> 72
                    67 -> 109
                    68 -> 146
                    69 -> 93
                    70 -> 123
                    71 -> 65
                    72 -> 86
                    73 -> 241
                    74 -> 57
                    75 -> 113
                    76 -> 49
                    77 -> 176
                    78 -> 209
                    79 -> 20
                    80 -> 177
                    81 -> 28
                    82 -> 71
                    83 -> 129
                    84 -> 230
                    85 -> 101
                    86 -> 117
                    87 -> 8
                    88 -> 64
                    89 -> 98
                    90 -> 153
                    91 -> 184
                    92 -> 187
                    93 -> 34
                    94 -> 175
                    95 -> 78
                    96 -> 183
                    97 -> 173
                    98 -> 114
                    99 -> 115
                    100 -> 165
                    101 -> 208
                    102 -> 100
                    103 -> 148
                    104 -> 106
                    105 -> 239
                    106 -> 143
                    107 -> 219
                    108 -> 33
                    109 -> 77
                    110 -> 231
                    111 -> 214
                    112 -> 161
                    113 -> 152
                    114 -> 160
                    115 -> 252
                    116 -> 168
                    117 -> 137
                    118 -> 154
                    119 -> 74
                    120 -> 44
                    121 -> 99
                    122 -> 167
                    123 -> 233
                    124 -> 92
                    125 -> 255
                    126 -> 144
                    127 -> 22
                    128 -> 32
                    129 -> 7
                    130 -> 213
                    131 -> 3
                    132 -> 138
                    133 -> 133
                    134 -> 62
                    135 -> 47
                    136 -> 91
                    137 -> 245
                    138 -> 26
                    139 -> 88
                    140 -> 190
                    141 -> 139
                    142 -> 54
                    143 -> 145
                    144 -> 218
                    145 -> 178
                    146 -> 180
                    147 -> 225
                    148 -> 48
                    149 -> 17
                    150 -> 185
                    151 -> 254
                    152 -> 155
                    153 -> 70
                    154 -> 40
                    155 -> 244
                    156 -> 147
                    157 -> 242
                    158 -> 253
                    159 -> 227
                    160 -> 82
                    161 -> 60
                    162 -> 30
                    163 -> 134
                    164 -> 170
                    165 -> 46
                    166 -> 205
                    167 -> 136
                    168 -> 89
                    169 -> 37
                    170 -> 80
                    171 -> 21
                    172 -> 67
                    173 -> 124
                    174 -> 23
                    175 -> 174
                    176 -> 126
                    177 -> 199
                    178 -> 111
                    179 -> 234
                    180 -> 52
                    181 -> 50
                    182 -> 200
                    183 -> 127
                    184 -> 202
                    185 -> 120
                    186 -> 31
                    187 -> 193
                    188 -> 150
                    189 -> 1
                    190 -> 226
                    191 -> 12
                    192 -> 197
                    193 -> 128
                    194 -> 142
                    195 -> 39
                    196 -> 181
                    197 -> 246
                    198 -> 94
                    199 -> 247
                    200 -> 172
                    201 -> 157
                    202 -> 232
                    203 -> 118
                    204 -> 203
                    205 -> 66
                    206 -> 55
                    207 -> 63
                    208 -> 116
                    209 -> 196
                    210 -> 216
                    211 -> 95
                    212 -> 215
                    213 -> 84
                    214 -> 5
                    215 -> 162
                    216 -> 2
                    217 -> 16
                    218 -> 156
                    219 -> 56
                    220 -> 107
                    221 -> 104
                    222 -> 189
                    223 -> 42
                    224 -> 159
                    225 -> 207
                    226 -> 243
                    227 -> 169
                    228 -> 132
                    229 -> 59
                    230 -> 69
                    231 -> 210
                    232 -> 122
                    233 -> 112
                    234 -> 240
                    235 -> 103
                    236 -> 19
                    237 -> 79
                    238 -> 250
                    239 -> 14
                    240 -> 188
                    241 -> 151
                    242 -> 6
                    243 -> 248
                    244 -> 51
                    245 -> 35
                    246 -> 10
                    247 -> 87
                    248 -> 96
                    249 -> 102
                    250 -> 119
                    251 -> 229
                    252 -> 179
                    253 -> 237
                    254 -> 0
                    else -> 15
                }
                // The starting keys for even and odd positions come from the low byte and the
                // second byte of keyBits xor salt, each reduced by the shift and wrapped into
                // 0..255.
                val mixed = keyBits xor salt
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys. After each char, its key is
                // rotated right by 3 within 8 bits and then xored with the decoded char. For
                // example, a key of 0x10 becomes 0x02 xor that char, so every later char depends
                // on the ones already decoded.
                for (position in chars.indices) {
                    val ch = chars[position]
                    if (position % 2 == 0) {
                        chars[position] = (ch.code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (ch.code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // Stored interned, so every later call for the same index returns the same String
                // instance.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
