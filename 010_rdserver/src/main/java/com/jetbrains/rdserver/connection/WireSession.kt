/*
 * Tracks one client's connection attempt across one or more incoming wires, settles on a single
 * wire and connection state, and reports the result to each caller of connect. connect records
 * each wire, remembers the first one whose channel is confirmed, and asks the SessionManager once
 * for a decision. The manager completes stateFuture. The init handlers turn that state into
 * wireFuture, which holds the chosen wire or none. Once wireFuture is set, the chosen wire's
 * status drives the session lifetime, and terminating it tells the manager the session is gone.
 * Debug text is stored encoded in the companion object and decoded on demand.
 */
package com.jetbrains.rdserver.connection

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.wire.ConfirmResult
import com.intellij.platform.split.connection.wire.Wire
import com.intellij.platform.split.connection.wire.WireConnected
import com.intellij.platform.split.connection.wire.WireDisconnected
import com.jetbrains.rd.platform.util.delayFuture
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.session.SessionManager
import com.jetbrains.rdserver.session.ClientRequest
import java.time.Duration
import java.util.ArrayList
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair
import kotlin.Unit

class WireSession(
  val manager: SessionManager,
  val request: ClientRequest,
  private val isServer: Boolean
) {
  val name = request.name()
  val endpoint = request.endpoint()
  /**
   * Terminating this runs the onTermination handler registered in init. close(), a wire status
   * other than connected or disconnected, and a missing wire all terminate it.
   */
  private val lifetime = LifetimeDefinition()
  /**
   * Passed to the manager, which completes it with the outcome of the confirmation request.
   */
  private val stateFuture = CompletableFuture<ConnectionState>()
  /**
   * Completed at most once, either by onStateChanged or with a null wire when the session is
   * canceled or the limit is reached. Every connect result is derived from it.
   */
  private val wireFuture = CompletableFuture<Pair<Wire?, ConnectionState>>()
  /**
   * Every wire handed to connect, in arrival order. The first entry is the fallback when no
   * confirmed wire exists.
   */
  private val wires = ArrayList<Wire>()
  /**
   * Flips from false to true once, so the manager is asked only for the first wire that arrives.
   */
  private val accepting = AtomicBoolean()
  /**
   * The first wire whose channel reported itself confirmed. It is preferred over the first-arrived
   * wire when the state is applied.
   */
  private var currentWire: Wire? = null

  private fun askForConfirmation(request: ClientRequest, wire: Wire) {
    if (accepting.compareAndSet(false, true)) {
      manager.askForConfirmationIfNeeded(
        name, request, wire,
        stateFuture
      )
    }
  }

  init {
    // Runs once the manager resolves the state.
    stateFuture.thenAccept { state ->
      when (state) {
        // No wire is chosen for these outcomes. The null first element makes every connect caller
        // accept the result as its own.
        ConnectionState.CANCELED, ConnectionState.LIMIT_REACHED -> wireFuture.complete(null to state)
        else -> if (currentWire == null) {
          // Give a confirmed wire some time to appear before falling back to the first one
          delayFuture(Duration.ofSeconds(2)).thenAccept { onStateChanged(state!!) }
        } else {
          // A confirmed wire already exists, so the state is applied immediately.
          onStateChanged(state!!)
        }
      }
    }

    // The handler logs the session name and removes this session from the manager. It runs when
    // the lifetime ends, whichever path ends it.
    lifetime.onTermination {
      // Only the low 32 bits of this Long reach decryptString through toInt().
      val seed = 42206015983224L
      log.debug { decryptString(627619948, -627632958, seed.toInt()) + name + decryptString(627619949, -627620321, seed.toInt()) }
      manager.sessionTerminated(this)
    }

    // handle runs whether wireFuture completes normally or exceptionally. With a wire, its status
    // is observed for the session lifetime. Without one, the session ends at once.
    wireFuture.handle { (wire, _), _ ->
      wire?.status()?.advise(lifetime.lifetime) { status ->
        when (status) {
          WireConnected -> Unit
          WireDisconnected -> Unit
          else -> lifetime.terminate()
        }
      } ?: lifetime.terminate()
    }
  }

  /**
   * Does nothing if a wire was already chosen, so the delayed call and the call from connect
   * cannot both complete the future. It prefers currentWire and otherwise takes the earliest wire
   * in the list.
   */
  private fun onStateChanged(state: ConnectionState) {
    if (wireFuture.isDone) return
    val wire = currentWire ?: wires.first()

    val seed = 124252223402618L
    log.debug { decryptString(1180484706, 1180487688, seed.toInt()) + wire.id() + decryptString(1180484707, -1180483705, seed.toInt()) + name }

    wireFuture.complete(wire to state)
  }

  /**
   * Returns false when the wire has no codec or the codec has no channel.
   */
  private fun isWireConfirmed(wire: Wire): Boolean {
    val wireHandle = wire.codec()
    val channel = wireHandle?.channel()
    return channel?.isConfirmed() ?: false
  }

  fun close() {
    lifetime.terminate()
  }

  companion object {
    /**
     * Filled once at class initialization with 22 encoded entries.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded text, indexed the same way as encryptedStrings. A slot stays null until its
     * first lookup.
     */
    private val decryptedStrings = arrayOfNulls<String>(22)
    private val log = Logger.getInstance(WireSession::class.java)

    /**
     * Fills the array from two packed segments. The second segment starts writing at the count the
     * first returned, so its entries follow the first segment's entries.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(22)
      val count = unpackSegment("", 17, 88, strings, 0)
      unpackSegment("", 36, 37, strings, count)
      return strings
    }

    // A segment is a run of length-prefixed entries; the length of its first entry is passed separately
    private fun unpackSegment(packed: String, firstLength: Int, key: Int, strings: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = 0
      // Each pass decodes one entry, stores it in the next slot and moves past it. The character
      // after an entry gives the length of the following one. The loop ends when the position
      // reaches the end of the packed text.
      while (true) {
        val chars = packed.substring(pos, pos + length).toCharArray()
        var i = 0
        do {
          // The mask depends on the position modulo 7, so positions 0, 7 and 14 use the same mask.
          // Each character is XORed with the key combined with that mask.
          val mask = when (i % 7) {
            0 -> 119
            1 -> 120
            2 -> 32
            3 -> 28
            4 -> 68
            5 -> 126
            else -> 89
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
          i++
        } while (i < chars.size)
        strings[count++] = String(chars).intern()
        pos += length
        if (pos >= packed.length) return count
        length = packed[pos].code
        pos++
      }
    }

    // Strings are kept encrypted and decrypted lazily on first use
    private fun decryptString(key: Int, mask: Int, seed: Int): String {
      // The slot comes from key, seed and a fixed constant, keeping only the low 16 bits.
      // Identical arguments always hit the same cached slot.
      val index = (key xor seed xor 0xffffb61a.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // A 256-entry lookup keyed by the low byte of the entry's first encoded character gives
        // the shift applied to both starting keys.
        val shift = when (chars[0].code and 0xff) {
          0 -> 186
          1 -> 75
          2 -> 94
          3 -> 24
          4 -> 31
          5 -> 225
          6 -> 130
          7 -> 8
          8 -> 162
          9 -> 153
          10 -> 159
          11 -> 49
          12 -> 149
          13 -> 184
          14 -> 114
          15 -> 150
          16 -> 13
          17 -> 58
          18 -> 36
          19 -> 11
          20 -> 192
          21 -> 143
          22 -> 199
          23 -> 121
          24 -> 250
          25 -> 14
          26 -> 229
          27 -> 40
          28 -> 71
          29 -> 221
          30 -> 100
          31 -> 19
          32 -> 136
          33 -> 1
          34 -> 69
          35 -> 39
          36 -> 249
          37 -> 73
          38 -> 147
          39 -> 106
          40 -> 109
          41 -> 99
          42 -> 66
          43 -> 55
          44 -> 140
          45 -> 194
          46 -> 101
          47 -> 15
          48 -> 91
          49 -> 206
          50 -> 85
          51 -> 141
          52 -> 191
          53 -> 233
          54 -> 237
          55 -> 113
          56 -> 21
          57 -> 20
          58 -> 212
          59 -> 244
          60 -> 226
          61 -> 60
          62 -> 51
          63 -> 59
          64 -> 160
          65 -> 222
          66 -> 16
          67 -> 234
          68 -> 115
          69 -> 139
          70 -> 89
          71 -> 223
          72 -> 28
          73 -> 22
          74 -> 164
          75 -> 84
          76 -> 170
          77 -> 171
          78 -> 230
          79 -> 117
          80 -> 88
          81 -> 18
          82 -> 38
          83 -> 190
          84 -> 188
          85 -> 108
          86 -> 9
          87 -> 218
          88 -> 203
          89 -> 251
          90 -> 23
          91 -> 86
          92 -> 216
          93 -> 242
          94 -> 253
          95 -> 142
          96 -> 154
          97 -> 126
          98 -> 189
          99 -> 200
          100 -> 119
          101 -> 64
          102 -> 239
          103 -> 81
          104 -> 2
          105 -> 7
          106 -> 102
          107 -> 52
          108 -> 53
          109 -> 198
          110 -> 103
          111 -> 122
          112 -> 187
          113 -> 227
          114 -> 241
          115 -> 129
          116 -> 118
          117 -> 70
          118 -> 79
          119 -> 144
          120 -> 204
          121 -> 12
          122 -> 105
          123 -> 87
          124 -> 167
          125 -> 123
          126 -> 178
          127 -> 146
          128 -> 41
          129 -> 217
          130 -> 111
          131 -> 181
          132 -> 254
          133 -> 104
          134 -> 243
          135 -> 112
          136 -> 165
          137 -> 125
          138 -> 80
          139 -> 95
          140 -> 180
          141 -> 205
          142 -> 195
          143 -> 248
          144 -> 247
          145 -> 0
          146 -> 176
          147 -> 214
          148 -> 48
          149 -> 25
          150 -> 207
          151 -> 6
          152 -> 47
          153 -> 90
          154 -> 77
          155 -> 56
          156 -> 169
          157 -> 10
          158 -> 42
          159 -> 61
          160 -> 32
          161 -> 27
          162 -> 82
          163 -> 137
          164 -> 166
          165 -> 202
          166 -> 76
          167 -> 120
          168 -> 152
          169 -> 215
          170 -> 155
          171 -> 116
          172 -> 96
          173 -> 197
          174 -> 163
          175 -> 97
          176 -> 46
          177 -> 175
          178 -> 107
          179 -> 50
          180 -> 252
          181 -> 145
          182 -> 26
          183 -> 231
          184 -> 44
          185 -> 110
          186 -> 83
          187 -> 157
          188 -> 224
          189 -> 65
          190 -> 228
          191 -> 17
          192 -> 185
          193 -> 182
          194 -> 158
          195 -> 37
          196 -> 45
          197 -> 148
          198 -> 138
          199 -> 208
          200 -> 62
          201 -> 213
          202 -> 177
          203 -> 124
          204 -> 156
          205 -> 210
          206 -> 132
          207 -> 219
          208 -> 232
          209 -> 3
          210 -> 33
          211 -> 78
          212 -> 43
          213 -> 161
          214 -> 67
          215 -> 238
          216 -> 201
          217 -> 93
          218 -> 4
          219 -> 127
          220 -> 151
          221 -> 72
          222 -> 246
          223 -> 220
          224 -> 34
          225 -> 193
          226 -> 128
          227 -> 255
          228 -> 172
          229 -> 211
          230 -> 74
          231 -> 179
          232 -> 5
          233 -> 30
          234 -> 63
          235 -> 174
          236 -> 135
          237 -> 173
          238 -> 98
          239 -> 57
          240 -> 235
          241 -> 29
          242 -> 209
          243 -> 183
          244 -> 133
          245 -> 35
          246 -> 54
          247 -> 240
          248 -> 131
          249 -> 92
          250 -> 134
          251 -> 196
          252 -> 68
          253 -> 245
          254 -> 236
          else -> 168
        }
        val mixed = mask xor seed
        // Subtraction wraps into 0..255. For example, a low byte of 10 with a shift of 30 gives
        // -20, which becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key comes from the second byte of the mixed value, wrapped the same
        // way.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions keep separate running keys. After each character, its key is
        // rotated right by 3 within 8 bits and XORed with the decoded character, so characters
        // must be decoded strictly in order.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

  /**
   * Registers a wire for this session and returns a future with the outcome for that wire. The
   * future completes only when wireFuture does.
   */
  fun connect(wire: Wire, request: ClientRequest): CompletableFuture<ConfirmResult> {
    val seed = 53698912805018L
    // Only the first confirmed wire becomes currentWire. Later confirmed wires are just added to
    // the list.
    if (isWireConfirmed(wire)) {
      if (currentWire == null) {
        log.debug { decryptString(1063310982, -1063304043, seed.toInt()) + wire.id() + decryptString(1063310983, -1063292400, seed.toInt()) }
        currentWire = wire
        // The state may have been resolved before any wire was confirmed
        if (stateFuture.isDone) {
          log.debug { decryptString(1063310984, 1063310366, seed.toInt()) + stateFuture.get() }
          onStateChanged(stateFuture.get())
        }
      }
    }

    synchronized(wires) {
      wires.add(wire)
    }

    log.debug { decryptString(1063310986, 1063303170, seed.toInt()) + wire.id() + decryptString(1063310987, 1063318473, seed.toInt()) + name }

    // Only the first call triggers the manager request. Later calls just wait on the same outcome.
    askForConfirmation(request, wire)

    // Each call maps the shared wireFuture separately, so each wire gets its own verdict.
    return wireFuture.handle { (acceptedWire, state), _ ->
      val handleSeed = 127595768735014L
      log.debug {
        decryptString(-880291027, 880283321, handleSeed.toInt()) + wire.id() +
          decryptString(-880291026, -880299473, handleSeed.toInt()) + acceptedWire?.id() +
          decryptString(-880291025, -880305325, handleSeed.toInt()) + state
      }
      // A result without a wire applies to every wire
      val isSameWire = acceptedWire === wire || acceptedWire == null
      log.debug { decryptString(-880291032, -880305854, handleSeed.toInt()) + isSameWire }
      // Another wire was chosen, so this one is declined regardless of the state.
      if (!isSameWire)
        return@handle ConfirmResult.DECLINED
      // Translates the session state into the confirmation result for the wire that was chosen.
      when (state) {
        ConnectionState.CANCELED -> ConfirmResult.USER_DECLINED
        ConnectionState.LIMIT_REACHED -> ConfirmResult.GUEST_LIMIT_REACHED
        ConnectionState.ACCEPTED -> ConfirmResult.ACCEPTED
        ConnectionState.PASSWORD_REQUIRED -> ConfirmResult.PASSWORD_REQUIRED
      }

    }
  }

}
