/*
 * Mirrors a reactive user model from the other side of the session into the shared user manager on
 * the thin client. It registers users with cleaned-up names, keeps the followers list and the
 * followed leader in sync, and answers follow and stop-follow requests with prompts and
 * notifications. bindWithModel must run first, because every other model access relies on the
 * lateinit field it sets. Requests sent from here are wrapped in UserRequestFollowingCookie so
 * that the matching handlers skip their own echo. Log and error texts come from decodeString,
 * which decodes entries of a packed string table and caches each result.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

internal class ThinClientUserManager(project: Project) : UserManager(project) {

  /**
   * Shared by all instances, so the string tables are built once per class load rather than per
   * project.
   */
  companion object {
    // Strings are kept encoded in two length-prefixed blobs and decoded on first use.
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Lazily filled cache, parallel to encodedStrings and sized to the same 31 slots; an entry
     * stays set once decodeString writes it.
     */
    private val decodedStrings = arrayOfNulls<String>(31)

    private val logger = logger<ThinClientUserManager>()

    /**
     * Walks each blob as a run of chunks. The first chunk's length comes from the triple, and each
     * later length is the code of the character right after the previous chunk. Each chunk becomes
     * one table entry, stored in order across both blobs. More than 31 chunks in total would
     * overflow the array.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(31)
      var count = 0
      // Each triple holds the blob, its key, and the length of its first chunk.
      for ((blob, blobKey, firstLength) in listOf(Triple("", 27, 7), Triple("", 48, 8))) {
        var chunkLength = firstLength
        var position = 0
        while (true) {
          val chars = blob.substring(position, position + chunkLength).toCharArray()
          for (j in chars.indices) {
            // The mask cycles with period seven by position inside the chunk and restarts at every
            // chunk.
            val mask = when (j % 7) {
              0 -> 87
              1 -> 53
              2 -> 4
              3 -> 34
              4 -> 27
              5 -> 31
              else -> 3
            }
            chars[j] = (chars[j].code xor (blobKey xor mask)).toChar()
          }
          // Interning makes equal decoded strings share one instance.
          strings[count++] = String(chars).intern()
          position += chunkLength
          // The loop stops once the read position reaches the blob's end, so the last chunk has no
          // trailing length character.
          if (position >= blob.length) break
          // The length character is consumed here and skipped by the increment below, so it never
          // becomes part of an entry.
          chunkLength = blob[position].code
          position++
        }
      }
      return strings
    }

    /**
     * The table index is id xor key xor a constant, cut to 16 bits; it must land in 0..30 or the
     * array access throws. The encoded first character picks a base from a 256-way lookup. Even
     * and odd positions are decoded with two separate running keys, which start from the low and
     * second bytes of seed xor key.
     */
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      val index = (id xor key xor 0x50f1) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // Masking to the low byte maps any character into the table; 255 falls to the else branch.
        val base = when (chars[0].code and 0xff) {
          0 -> 114
          1 -> 165
          2 -> 203
          3 -> 23
          4 -> 202
          5 -> 141
          6 -> 45
          7 -> 154
          8 -> 231
          9 -> 56
          10 -> 103
          11 -> 50
          12 -> 227
          13 -> 232
          14 -> 36
          15 -> 201
          16 -> 49
          17 -> 171
          18 -> 198
          19 -> 100
          20 -> 5
          21 -> 192
          22 -> 140
          23 -> 120
          24 -> 196
          25 -> 218
          26 -> 15
          27 -> 149
          28 -> 107
          29 -> 101
          30 -> 228
          31 -> 190
          32 -> 14
          33 -> 199
          34 -> 173
          35 -> 193
          36 -> 87
          37 -> 237
          38 -> 195
          39 -> 243
          40 -> 252
          41 -> 95
          42 -> 66
          43 -> 26
          44 -> 162
          45 -> 12
          46 -> 81
          47 -> 239
          48 -> 224
          49 -> 116
          50 -> 240
          51 -> 188
          52 -> 8
          53 -> 62
          54 -> 235
          55 -> 211
          56 -> 250
          57 -> 31
          58 -> 85
          59 -> 2
          60 -> 180
          61 -> 78
          62 -> 25
          63 -> 255
          64 -> 215
          65 -> 226
          66 -> 191
          67 -> 139
          68 -> 125
          69 -> 134
          70 -> 110
          71 -> 166
          72 -> 67
          73 -> 132
          74 -> 129
          75 -> 254
          76 -> 253
          77 -> 17
          78 -> 99
          79 -> 151
          80 -> 108
          81 -> 118
          82 -> 89
          83 -> 246
          84 -> 122
          85 -> 91
          86 -> 147
          87 -> 10
          88 -> 136
          89 -> 157
          90 -> 161
          91 -> 9
          92 -> 249
          93 -> 172
          94 -> 168
          95 -> 105
          96 -> 13
          97 -> 205
          98 -> 229
          99 -> 208
          100 -> 177
          101 -> 178
          102 -> 152
          103 -> 48
          104 -> 40
          105 -> 142
          106 -> 150
          107 -> 160
          108 -> 4
          109 -> 197
          110 -> 187
          111 -> 1
          112 -> 146
          113 -> 158
          114 -> 245
          115 -> 234
          116 -> 43
          117 -> 33
          118 -> 144
          119 -> 30
          120 -> 236
          121 -> 174
          122 -> 225
          123 -> 216
          124 -> 206
          125 -> 131
          126 -> 169
          127 -> 35
          128 -> 200
          129 -> 18
          130 -> 72
          131 -> 39
          132 -> 219
          133 -> 241
          134 -> 138
          135 -> 244
          136 -> 135
          137 -> 29
          138 -> 127
          139 -> 51
          140 -> 77
          141 -> 204
          142 -> 94
          143 -> 32
          144 -> 176
          145 -> 38
          146 -> 181
          147 -> 183
          148 -> 113
          149 -> 111
          150 -> 148
          151 -> 65
          152 -> 42
          153 -> 44
          154 -> 179
          155 -> 83
          156 -> 184
          157 -> 189
          158 -> 64
          159 -> 93
          160 -> 88
          161 -> 223
          162 -> 143
          163 -> 97
          164 -> 194
          165 -> 115
          166 -> 69
          167 -> 156
          168 -> 124
          169 -> 7
          170 -> 82
          171 -> 90
          172 -> 20
          173 -> 27
          174 -> 186
          175 -> 75
          176 -> 121
          177 -> 104
          178 -> 251
          179 -> 59
          180 -> 221
          181 -> 248
          182 -> 71
          183 -> 238
          184 -> 22
          185 -> 76
          186 -> 133
          187 -> 137
          188 -> 54
          189 -> 163
          190 -> 155
          191 -> 60
          192 -> 68
          193 -> 55
          194 -> 70
          195 -> 96
          196 -> 220
          197 -> 47
          198 -> 79
          199 -> 46
          200 -> 145
          201 -> 185
          202 -> 128
          203 -> 86
          204 -> 73
          205 -> 102
          206 -> 112
          207 -> 242
          208 -> 214
          209 -> 98
          210 -> 52
          211 -> 175
          212 -> 222
          213 -> 213
          214 -> 109
          215 -> 3
          216 -> 11
          217 -> 123
          218 -> 24
          219 -> 126
          220 -> 119
          221 -> 207
          222 -> 0
          223 -> 233
          224 -> 210
          225 -> 16
          226 -> 41
          227 -> 57
          228 -> 80
          229 -> 182
          230 -> 159
          231 -> 164
          232 -> 74
          233 -> 34
          234 -> 212
          235 -> 106
          236 -> 153
          237 -> 53
          238 -> 6
          239 -> 37
          240 -> 19
          241 -> 209
          242 -> 230
          243 -> 63
          244 -> 84
          245 -> 61
          246 -> 58
          247 -> 170
          248 -> 21
          249 -> 117
          250 -> 247
          251 -> 28
          252 -> 130
          253 -> 217
          254 -> 92
          else -> 167
        }
        val mixed = seed xor key
        // Subtracting the base can go negative, so 256 is added to wrap back into 0..255; for
        // example, a low byte of 10 with a base of 20 gives -10, which becomes 246.
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by three within eight bits and then mixed with the
            // just-decoded character. Each output therefore depends on every earlier character of
            // the same parity, and decoding only works from index 0 forward.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  /**
   * Set only by bindWithModel; touching it before that call throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var model: UserModel

  /**
   * True only when this frontend process is not the controller.
   */
  val cwmActionsAllowed: Boolean
    get() = !FrontendProcessInfo.isController

  internal fun bindWithModel(userModel: UserModel) {
    model = userModel

    // For each connectable user, its connected flag follows the model's value for as long as that
    // entry lives. If the model has no properties for the user, nothing is bound.
    connectableUsers.view(serviceLifetime) { lt, _, connectableUser ->
      model.userProperties[connectableUser.user.userId]?.connected?.flowInto(lt, connectableUser.connected)
    }

    // Each user is registered as a sanitized copy under the entry's lifetime, so removing it from
    // the model ends that registration.
    model.users.view(serviceLifetime) { lt, _, rdUserModel -> registerUser(lt, sanitizeUser(rdUserModel)) }
    // Every follower id must already be in model.users; otherwise error throws
    // IllegalStateException with the decoded message around the id.
    model.followers.view(serviceLifetime) { lt, _, rdUserId ->
      val stringKey = 23356271294943L.toInt()
      val follower = model.users[rdUserId]
                     ?: error(decodeString(239071680 + (-18591).toChar().code, -239071680 + -(-905).toChar().code, stringKey) +
                              rdUserId +
                              decodeString(239071680 + (-18562).toChar().code, 239071680 + (-26525).toChar().code, stringKey))

      // The message is decoded and concatenated only when debug logging is enabled.
      logger.takeIf { it.isDebugEnabled }?.debug(
        decodeString(239071680 + (-18561).toChar().code, -239202750 - -(-477).toChar().code, stringKey) +
        follower.userId.clientIdValue +
        decodeString(239071680 + (-18564).toChar().code, 239071680 + (-11275).toChar().code, stringKey) +
        follower.name)

      // addUnique ties the entry to the follower's lifetime, so the follower leaves followersList
      // when the id leaves model.followers.
      followersList.addUnique(lt, follower)
    }

    // A null id means following has ended and the lead is cleared. Otherwise the lead is looked up
    // by id, which yields null for an unknown id.
    model.follow.advise(serviceLifetime) { rdUserId ->
      val stringKey = 19221789301510L.toInt()
      if (rdUserId == null) {
        logger.takeIf { it.isDebugEnabled }?.debug(
          decodeString(1810600980 + 30672, -1810600980 + -(-24275).toChar().code, stringKey))
        leadProperty.value = null
        return@advise
      }

      logger.takeIf { it.isDebugEnabled }?.debug(
        decodeString(1810600980 + 30671, -1810600980 + -(-22687).toChar().code, stringKey) + rdUserId)
      leadProperty.value = model.users[rdUserId]
    }

    // Requests this client sent through requestFollowing carry the cookie and are ignored here.
    // Others must name a known user, and following starts only after the user accepts the prompt.
    model.followingRequest.advise(serviceLifetime) { followingRequest ->
      if (UserRequestFollowingCookie.isLocalChange()) {
        return@advise
      }

      val stringKey = 34698290394750L.toInt()
      val leader = model.users[followingRequest.userId]
                   ?: error(decodeString(-750375750 + -(-31199).toChar().code, -750375750 - 21103, stringKey) +
                            followingRequest.userId +
                            decodeString(-750375750 + -(-31198).toChar().code, 750375750 + 22789, stringKey))

      logger.takeIf { it.isDebugEnabled }?.debug(
        decodeString(-750375750 + -(-31197).toChar().code, -750375750 - 21898, stringKey) +
        leader.userId.clientIdValue +
        decodeString(-750375750 + -(-31196).toChar().code, 750375750 + 25110, stringKey) +
        leader.name)

      UserNotifications.askForFollowOtherUser(project, leader, followingRequest.force) {
        startFollowing(leader)
      }
    }
    // Skips this client's own requests. Any other request must name this client's own user id, or
    // check throws IllegalStateException. A notification is shown only if a lead was actually
    // being followed.
    model.stopFollowingRequest.advise(serviceLifetime) { leaderId ->
      if (UserRequestFollowingCookie.isLocalChange()) {
        return@advise
      }

      val stringKey = 41585881874680L.toInt()
      check(leaderId == me.value?.userId) { decodeString(2008516680 + 18378, -2008516680 - 17423, stringKey) }

      if (lead.value != null) {
        logger.takeIf { it.isDebugEnabled }?.debug(decodeString(2008516680 + 18381, 2008516680 + 14199, stringKey))
        stopFollowing()

        GuestNotifications.showFollowingStoppedNotification(project)
      }
    }
    // Only shows a notification; no following state changes here.
    model.followingRetarget.advise(serviceLifetime) { retarget ->
      UserNotifications.showFollowingRetargetNotification(
        project,
        retarget.fromUser,
        retarget.toUser
      )
    }

    // Enabling the session is queued on the application's event queue, so it happens after all
    // subscriptions above are in place.
    application.invokeLater {
      sessionEnabledProperty.set(true)
    }
  }

  /**
   * Removes every character matching the disallowed-name regex, which can leave an empty name. The
   * id and color bucket are copied unchanged.
   */
  private fun sanitizeUser(user: RdUserModel): RdUserModel {
    val name = user.name.replace(RdConstants.notAllowedNameCharactersRegex, "")
    return RdUserModel(user.userId, name, user.colorBucket)
  }

  /**
   * The kick action, preceded by a separator, is offered only when an unattended-host session
   * exists and the user is not the host.
   */
  override fun createUserActions(user: RdUserModel): List<AnAction> {
    // Any null link in this chain leaves session null, and only the base actions are returned.
    val session = ThinClientUnattendedHostControlHost.getInstance().session.value?.model?.session?.value
    if (session != null && !user.isHost) {
      return super.createUserActions(user) + listOf(Separator(), createKickAction(session, user))
    }
    return super.createUserActions(user)
  }

  /**
   * Sends the user's id to the other side; the jump itself is not performed here.
   */
  override fun jumpTo(user: RdUserModel) {
    logger.takeIf { it.isDebugEnabled }?.debug(
      decodeString(1086439230 - 22987, -1086439230 - -20254, 5429925066119L.toInt()) + user.userId)

    model.jumpTo.fire(user.userId)
  }

  /**
   * Finds the user's id by value equality. With zero or several matches, singleOrNull gives null
   * and follow is cleared instead. The recent lead is recorded as a fresh Property holding the
   * current lead value.
   */
  fun startFollowing(user: RdUserModel) {
    val userId = model.users.entries.singleOrNull { it.value == user }?.key

    model.follow.value = userId
    setRecentLead(Property(lead.value))
  }

  /**
   * The lead is captured before follow is cleared, so the recorded recent lead is the user being
   * left rather than null.
   */
  fun stopFollowing() {
    val freezedLead = Property(lead.value)

    model.follow.value = null

    setRecentLead(freezedLead)
  }

  /**
   * The cookie marks the signal as a local change, so the followingRequest handler in
   * bindWithModel ignores it.
   */
  fun requestFollowing(user: RdUserModel, force: Boolean) {
    UserRequestFollowingCookie.using {
      model.followingRequest.fire(RdUserFollowingRequest(user.userId, force))
    }
  }

  /**
   * Same cookie use, so the stopFollowingRequest handler skips this client's own request.
   */
  fun requestStopFollowing(user: RdUserModel) {
    UserRequestFollowingCookie.using {
      model.stopFollowingRequest.fire(user.userId)
    }
  }

  /**
   * Returns null for an id not present in the model.
   */
  fun getUserById(id: RdUserId): RdUserModel? =
    model.users[id]

  /**
   * Returns null when the model holds no properties for this user's id.
   */
  override fun getUserProperties(user: RdUserModel): RdUserProperties? =
    model.userProperties[user.userId]
}
