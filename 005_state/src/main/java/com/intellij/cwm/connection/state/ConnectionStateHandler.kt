/*
 * Reacts to guest connection state changes by turning them into a termination outcome and showing
 * the dialog that matches it. handleConnectionState converts a Declined state into a Terminated
 * one through toTerminatedState and passes it to applyConnectionState, while a Terminated state
 * goes straight to handleExitCode. handleExitCode switches to the EDT under any modality, maps the
 * exit code to a ConnectionCode and calls showConnectionDialog with a close callback that
 * dispatches the same exit code. Bundle keys and message fragments come from decryptString, which
 * decodes entries of a table built once in the companion's init and caches each result.
 */
package com.intellij.cwm.connection.state

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.getApplication
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.session.ConnectionCode
import com.jetbrains.thinclient.session.decline.ConnectionDeclineMessage
import com.jetbrains.thinclient.session.handler.AbstractConnectionStateHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The scope is handed unchanged to AbstractConnectionStateHandler; the only state this class adds
 * is clientIdLabel.
 */
internal class ConnectionStateHandler(scope: CoroutineScope) : AbstractConnectionStateHandler(scope) {
  /**
   * Computed once, when the handler is constructed, from a decoded prefix plus the client id of
   * the application's current session; it starts the message of the IllegalStateException thrown
   * for connection codes that showConnectionDialog does not handle.
   */
  override val clientIdLabel: String = decryptString(
    1324593420 + (-11518 and 0xFFFF),
    1324724490 - (-8921 and 0xFFFF),
    90436156049210.toInt()
  ) + ClientSessionsUtil.getCurrentSession(getApplication()).clientId.value + ""

  /**
   * Only Declined and Terminated are acted on; every other state kind passes both checks and
   * returns with no effect.
   */
  override suspend fun handleConnectionState(state: ConnectionStateKind) {
    if (state is ConnectionStateKind.Declined) {
      applyConnectionState(toTerminatedState(state))
      return
    }
    if (state is ConnectionStateKind.Terminated) {
      handleExitCode(state.exitCode, state.message)
    }
  }

  /**
   * Must run on the EDT. For OTHER_CONTROLLER_LAUNCHED and FULL_ACCESS_GUEST_LIMIT_REACHED onClose
   * runs at once with no dialog, and for SECONDARY_ENTRY_POINT_NOT_CONNECTED it is not passed on
   * at all, so this method never calls it for that code.
   */
  private fun showConnectionDialog(connectionCode: ConnectionCode, message: String?, onClose: (() -> Unit)? = null) {
    // handleExitCode switches to Dispatchers.EDT before calling here, so this assertion holds on
    // that path.
    ThreadingAssertions.assertEventDispatchThread()
    when (connectionCode) {
      // These codes show nothing and never call onClose, so dispatchExitCode is not reached from
      // here for them.
      ConnectionCode.SUCCESS, ConnectionCode.INTERRUPTED_GRACE -> return
      ConnectionCode.OTHER_CONTROLLER_LAUNCHED, ConnectionCode.FULL_ACCESS_GUEST_LIMIT_REACHED -> onClose?.invoke()
      ConnectionCode.GUEST_LIMIT_REACHED -> GuestNotifications.showGuestLimitReachedDialog(onClose = onClose)
      ConnectionCode.SECONDARY_ENTRY_POINT_NOT_CONNECTED -> Messages.showErrorDialog(
        PlatformFrontendSplitBundle.message(decryptString(-2005633140 + -(-14654 and 0xFFFF), 2005633140 + (-13619 and 0xFFFF), 88581694813180.toInt())),
        PlatformFrontendSplitBundle.message(decryptString(-2005633140 + -(-14657 and 0xFFFF), -2005633140 + -(-25815 and 0xFFFF), 88581694813180.toInt()))
      )
      ConnectionCode.INTERRUPTED_NO_RETRIES -> GuestNotifications.showNoRetriesLeftDialog(onClose = onClose)
      // A null message is rejected with IllegalArgumentException, because this dialog needs the
      // text.
      ConnectionCode.SESSION_NOT_FOUND -> GuestNotifications.showSessionNotFoundDialog(
        message ?: throw IllegalArgumentException(decryptString(-2005633140 + -(-14656 and 0xFFFF), -2005633140 + -(-6105 and 0xFFFF), 88581694813180.toInt()).toString()),
        onClose
      )
      ConnectionCode.CONNECTION_DECLINED -> GuestNotifications.showCwmConnectionDeclinedDialog(message, onClose = onClose)
      ConnectionCode.FREE_SESSION_ENDED -> GuestNotifications.showFreeSessionEndedDialog(onClose = onClose)
      ConnectionCode.KICKED_BY_HOST -> GuestNotifications.showKickedByHostDialog(onClose = onClose)
      ConnectionCode.SESSION_ENDED_BY_HOST -> GuestNotifications.showSessionEndedByHostDialog(message, onClose = onClose)
      ConnectionCode.HOST_EXIT -> GuestNotifications.showCwmHostExitingDialog(message, onClose = onClose)
      // When message is null, a bundle message is shown in its place, so these two codes always
      // show some text.
      ConnectionCode.RESERVED, ConnectionCode.UNKNOWN_ERROR -> GuestNotifications.showCwmErrorDialog(
        message ?: CodeWithMeCommonBundle.message(decryptString(-2005633140 + -(-14659 and 0xFFFF), 2005633140 + (-10299 and 0xFFFF), 88581694813180.toInt())),
        onClose = onClose
      )
      else -> throw IllegalStateException(clientIdLabel + decryptString(-2005633140 + -(-14658 and 0xFFFF), -2005633140 + -(-26258 and 0xFFFF), 88581694813180.toInt()) + connectionCode)
    }
  }

  /**
   * Maps four decline reasons to a connection code and pairs each with the text of a
   * ConnectionDeclineMessage built for that same reason. For example, GuestLimitReached becomes
   * GUEST_LIMIT_REACHED. Any other reason throws IllegalStateException with the reason appended.
   */
  private fun toTerminatedState(declined: ConnectionStateKind.Declined): ConnectionStateKind.Terminated {
    val (connectionCode, message) = when (declined.reason) {
      ConnectionDeclineReason.UserDeclined -> ConnectionCode.CONNECTION_DECLINED to ConnectionDeclineMessage(ConnectionDeclineReason.UserDeclined).text()
      ConnectionDeclineReason.GuestLimitReached -> ConnectionCode.GUEST_LIMIT_REACHED to ConnectionDeclineMessage(ConnectionDeclineReason.GuestLimitReached).text()
      ConnectionDeclineReason.OtherControllerLaunched -> ConnectionCode.OTHER_CONTROLLER_LAUNCHED to ConnectionDeclineMessage(ConnectionDeclineReason.OtherControllerLaunched).text()
      ConnectionDeclineReason.HostExit -> ConnectionCode.HOST_EXIT to ConnectionDeclineMessage(ConnectionDeclineReason.HostExit).text()
      else -> throw IllegalStateException(decryptString(-929024160 - -25841, -929024160 - -27428, 8378552213356.toInt()) + declined.reason)
    }
    // The code is stored as the int from toExitCode, the form that Terminated carries as exitCode
    // into handleExitCode.
    return ConnectionStateKind.Terminated(connectionCode.toExitCode(), message)
  }

  /**
   * ModalityState.any() lets the block run on the EDT even while a modal dialog is open. The call
   * suspends until showConnectionDialog returns. The callback captures the original exitCode
   * rather than one derived again from the ConnectionCode.
   */
  override suspend fun handleExitCode(exitCode: Int, message: String?) {
    withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      showConnectionDialog(connectionCodeOf(exitCode), message) { dispatchExitCode(exitCode) }
    }
  }

  /**
   * Holds two parallel nine-slot arrays: encryptedStrings is filled in init, and decryptedStrings
   * is filled lazily by decryptString.
   */
  private companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val table = arrayOfNulls<String>(9)
      var count = 0
      // Two blocks of entries; every entry after the first one of a block is preceded by its length
      for ((data, firstLength, key) in listOf(Triple("", 2, 41), Triple("", 30, 87))) {
        // Each block states the length of its first entry. Every later entry's length is the code
        // of the character just before that entry.
        var length = firstLength
        // Starts at -1 so that the increment at the top of the loop makes the first entry begin at
        // offset 0. On later passes the same increment skips the length character.
        var index = -1
        while (true) {
          index++
          val chars = data.substring(index, index + length).toCharArray()
          var position = 0
          do {
            // The mask cycles with position mod 7 and is combined with the block key. For example,
            // position 8 gives 8 % 7 = 1 and mask 17, and with key 41 the character is XORed with
            // 41 xor 17 = 56.
            val mask = when (position % 7) {
              0 -> 106
              1 -> 17
              2 -> 120
              3 -> 125
              4 -> 30
              5 -> 31
              else -> 113
            }
            chars[position] = (chars[position].code xor (key xor mask)).toChar()
            position++
          } while (position < chars.size)
          // count is not reset between blocks, so the second block's entries follow the first
          // block's entries in the table. Together the blocks must not yield more than nine
          // entries.
          table[count++] = String(chars).intern()
          // Moves index onto the length character that follows the entry. When that position is
          // past the end of the data, the block is finished.
          index += length
          if (index >= data.length) break
          length = data[index].code
        }
      }
      encryptedStrings = table
      decryptedStrings = arrayOfNulls(9)
    }

    // Decodes a table entry once and caches it
    private fun decryptString(index: Int, seed: Int, salt: Int): String {
      // Maps the arguments to a table slot using the low 16 bits of index xor salt xor 0x4335. For
      // example, if index xor salt had low bits 0x4337, the slot would be 2. The result must fall
      // in 0..8.
      val slot = (index xor salt xor 0x4335) and 0xffff
      // Only the first call for a slot decodes the entry; later calls return the cached string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first character selects a shift from this fixed 256-way
        // table. Value 255 falls to the else branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 112
          1 -> 193
          2 -> 40
          3 -> 78
          4 -> 12
          5 -> 249
          6 -> 235
          7 -> 42
          8 -> 182
          9 -> 207
          10 -> 199
          11 -> 26
          12 -> 205
          13 -> 127
          14 -> 214
          15 -> 165
          16 -> 178
          17 -> 250
          18 -> 6
          19 -> 210
          20 -> 252
          21 -> 84
          22 -> 242
          23 -> 5
          24 -> 154
          25 -> 10
          26 -> 246
          27 -> 102
          28 -> 159
          29 -> 140
          30 -> 168
          31 -> 47
          32 -> 128
          33 -> 1
          34 -> 241
          35 -> 15
          36 -> 114
          37 -> 9
          38 -> 228
          39 -> 117
          40 -> 202
          41 -> 230
          42 -> 187
          43 -> 62
          44 -> 129
          45 -> 54
          46 -> 225
          47 -> 170
          48 -> 160
          49 -> 76
          50 -> 61
          51 -> 188
          52 -> 135
          53 -> 71
          54 -> 238
          55 -> 174
          56 -> 171
          57 -> 150
          58 -> 35
          59 -> 229
          60 -> 36
          61 -> 212
          62 -> 189
          63 -> 223
          64 -> 243
          65 -> 125
          66 -> 82
          67 -> 73
          68 -> 81
          69 -> 83
          70 -> 179
          71 -> 74
          72 -> 172
          73 -> 118
          74 -> 48
          75 -> 136
          76 -> 203
          77 -> 218
          78 -> 32
          79 -> 64
          80 -> 132
          81 -> 120
          82 -> 236
          83 -> 8
          84 -> 220
          85 -> 177
          86 -> 153
          87 -> 216
          88 -> 65
          89 -> 99
          90 -> 142
          91 -> 50
          92 -> 60
          93 -> 221
          94 -> 107
          95 -> 13
          96 -> 208
          97 -> 16
          98 -> 244
          99 -> 126
          100 -> 197
          101 -> 113
          102 -> 115
          103 -> 90
          104 -> 14
          105 -> 4
          106 -> 70
          107 -> 109
          108 -> 196
          109 -> 144
          110 -> 92
          111 -> 164
          112 -> 215
          113 -> 86
          114 -> 19
          115 -> 34
          116 -> 57
          117 -> 194
          118 -> 138
          119 -> 253
          120 -> 206
          121 -> 46
          122 -> 96
          123 -> 25
          124 -> 156
          125 -> 29
          126 -> 219
          127 -> 158
          128 -> 58
          129 -> 247
          130 -> 108
          131 -> 201
          132 -> 148
          133 -> 149
          134 -> 45
          135 -> 133
          136 -> 251
          137 -> 200
          138 -> 185
          139 -> 213
          140 -> 2
          141 -> 11
          142 -> 98
          143 -> 95
          144 -> 181
          145 -> 66
          146 -> 245
          147 -> 43
          148 -> 33
          149 -> 51
          150 -> 152
          151 -> 166
          152 -> 180
          153 -> 183
          154 -> 184
          155 -> 110
          156 -> 106
          157 -> 226
          158 -> 239
          159 -> 191
          160 -> 49
          161 -> 204
          162 -> 18
          163 -> 93
          164 -> 89
          165 -> 234
          166 -> 24
          167 -> 237
          168 -> 198
          169 -> 116
          170 -> 69
          171 -> 59
          172 -> 131
          173 -> 145
          174 -> 121
          175 -> 30
          176 -> 222
          177 -> 167
          178 -> 176
          179 -> 134
          180 -> 240
          181 -> 162
          182 -> 0
          183 -> 146
          184 -> 27
          185 -> 56
          186 -> 224
          187 -> 157
          188 -> 41
          189 -> 20
          190 -> 143
          191 -> 44
          192 -> 63
          193 -> 124
          194 -> 88
          195 -> 111
          196 -> 248
          197 -> 53
          198 -> 137
          199 -> 255
          200 -> 38
          201 -> 94
          202 -> 68
          203 -> 23
          204 -> 85
          205 -> 186
          206 -> 3
          207 -> 130
          208 -> 101
          209 -> 100
          210 -> 37
          211 -> 175
          212 -> 79
          213 -> 119
          214 -> 209
          215 -> 211
          216 -> 22
          217 -> 17
          218 -> 21
          219 -> 169
          220 -> 139
          221 -> 217
          222 -> 31
          223 -> 104
          224 -> 192
          225 -> 163
          226 -> 231
          227 -> 195
          228 -> 55
          229 -> 97
          230 -> 87
          231 -> 141
          232 -> 155
          233 -> 39
          234 -> 77
          235 -> 103
          236 -> 105
          237 -> 233
          238 -> 80
          239 -> 7
          240 -> 147
          241 -> 67
          242 -> 28
          243 -> 52
          244 -> 173
          245 -> 190
          246 -> 72
          247 -> 161
          248 -> 232
          249 -> 123
          250 -> 151
          251 -> 227
          252 -> 254
          253 -> 75
          254 -> 122
          else -> 91
        }
        // The low byte of seed xor salt seeds the key for even positions and the next byte seeds
        // the key for odd positions, each reduced by the shift. A negative result wraps by adding
        // 256, keeping both keys in 0..255. For example, byte 10 with shift 40 gives -30, which
        // wraps to 226.
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Each character is XORed with the key for its position's parity. That key is then rotated
        // right by 3 within 8 bits and mixed with the just-decoded character, so each output
        // character depends on all earlier characters of the same parity. For example, key 1
        // rotates to 32 before the XOR.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3) or (evenKey shl 5) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3) or (oddKey shl 5) xor chars[i].code) and 0xff
          }
        }
        // Interning makes repeated lookups of the same slot return one shared instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
