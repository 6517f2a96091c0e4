/*
 * Sends session and token requests to the server at config.serverUrl(), each call building a
 * request object for the shared uri and passing it to sendRequest from the base class. The execute
 * and fetchResponse calls go through invoke, which turns a 404 into ClientException. The connect
 * and disconnect calls first try the current report format and, on an IOException, resend a
 * smaller legacy report. Session calls require a SessionConfig and token exchange a TokenConfig,
 * checked before any request is built. Messages for these checks and for logging come from
 * decryptString, which decodes entries of a companion string table on first use and caches them.
 */
package com.intellij.cwm.metadata

import com.intellij.cwm.metadata.http.requests.*
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.model.ConnectReport
import com.jetbrains.codeWithMe.model.DisconnectReport
import com.jetbrains.codeWithMe.model.ExecuteParams
import com.jetbrains.codeWithMe.model.ExecuteResult
import com.jetbrains.codeWithMe.model.FetchResponseParams
import com.jetbrains.codeWithMe.model.FetchResponseResult
import com.jetbrains.codeWithMe.model.LegacyConnectReport
import com.jetbrains.codeWithMe.model.LegacyDisconnectReport
import com.jetbrains.codeWithMe.model.RefreshPayload
import com.jetbrains.codeWithMe.model.StringValue
import com.jetbrains.codeWithMe.model.TokenExchangeResult
import com.jetbrains.codeWithMe.model.Transport
import java.io.IOException
import java.net.URI

/**
 * config is kept as a property so each call can check its concrete type and read session fields
 * from it; it is also passed to the base class.
 */
class HttpRemoteClient(private val config: ConnectionConfig) : AbstractRemoteClient(config), RemoteClientApi {

  override fun execute(request: ExecuteParams): ExecuteResult {
    // The params are wrapped in a FetchRequest for the current uri, and the decoded ExecuteResult
    // is returned.
    return invoke(FetchRequest(uri, request))
  }

  override fun fetchResponse(request: FetchResponseParams): FetchResponseResult {
    return invoke(FetchResponseRequest(uri, request))
  }

  override fun refresh() {
    // require builds its message lambda only when the check fails, so decryptString runs only on
    // the error path; the failure is an IllegalArgumentException raised before any request is
    // sent.
    require(config is SessionConfig) { decryptString(69204960 - 56112, -69204960 + 39211, 105381386722033L.toInt()) }

    // The body is read as EmptyResponse and dropped, so refresh succeeds whenever sendRequest does
    // not throw.
    invoke<EmptyResponse>(
      RefreshRequest(
        uri,
        RefreshPayload((config as SessionConfig).sessionId(), (config as SessionConfig).sessionKey()),
      )
    )
  }

  override fun connect(transport: Transport, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?) {
    // The optional moniker and subject are wrapped in StringValue only when present, so a null
    // argument becomes a null field in the report.
    require(config is SessionConfig) { decryptString(-2063172870 - -29126, 2063172870 - 3234, 43501660591755L.toInt()) }
    try {
      invoke<EmptyResponse>(
        ConnectRequest(
          uri,
          ConnectReport(
            (config as SessionConfig).sessionId(),
            (config as SessionConfig).sessionKey(),
            transport,
            connectionClientId,
            if (connectedClientMoniker != null) StringValue(connectedClientMoniker) else null,
            if (connectedUserSubject != null) StringValue(connectedUserSubject) else null,
          )
        )
      )
    }
    catch (e: IOException) {
      // If the current endpoint fails with IOException, the legacy report is sent instead. It
      // carries only the transport and client id, so the session id, key, moniker and subject are
      // not reported. An exception thrown by this fallback is not caught by the Throwable clause
      // below and reaches the caller.
      AbstractRemoteClient.logger.get().info(decryptString(-2063172870 - -29133, -2063172870 - -6161, 43501660591755L.toInt()), e)
      // This call goes to sendRequest directly rather than through invoke, so a 404 here is not
      // turned into ClientException.
      sendRequest<EmptyResponse>(
        LegacyConnectRequest(
          uri,
          LegacyConnectReport(transport, connectionClientId)
        )
      )
    }
    catch (e: Throwable) {
      // Any other failure of the first attempt is logged at warn level and swallowed, so connect
      // returns normally.
      AbstractRemoteClient.logger.get().warn(decryptString(-2063172870 - -29132, 2063172870 - 32334, 43501660591755L.toInt()), e)
    }
  }

  override fun disconnect(transport: Transport, connectionTimeMs: Long, disconnectReason: String, connectionClientId: String, disconnectedClientMoniker: String?, disconnectedUserSubject: String?) {
    // This is the same type check as in connect, and disconnect follows the same path: first try,
    // legacy fallback on IOException, then log and swallow.
    require(config is SessionConfig) { decryptString(1539417150 + 42929, -1539417150 - 26030, 123958590599598L.toInt()) }
    try {
      invoke<EmptyResponse>(
        DisconnectRequest(
          uri,
          DisconnectReport(
            (config as SessionConfig).sessionId(),
            (config as SessionConfig).sessionKey(),
            transport,
            connectionTimeMs,
            disconnectReason,
            connectionClientId,
            if (disconnectedClientMoniker != null) StringValue(disconnectedClientMoniker) else null,
            if (disconnectedUserSubject != null) StringValue(disconnectedUserSubject) else null,
          )
        )
      )
    }
    catch (e: IOException) {
      AbstractRemoteClient.logger.get().info(decryptString(1539417150 + 42926, -1539417150 - 28661, 123958590599598L.toInt()), e)
      // The legacy report keeps the timing, reason and client id but drops the session credentials
      // and the optional moniker and subject.
      sendRequest<EmptyResponse>(
        LegacyDisconnectRequest(
          uri,
          LegacyDisconnectReport(
            transport, connectionTimeMs, disconnectReason, connectionClientId,
          )
        )
      )
    }
    catch (e: Throwable) {
      // Non-IOException failures are logged and not rethrown, so disconnect returns normally.
      AbstractRemoteClient.logger.get().warn(decryptString(1539417150 + 42927, -1539417150 - 44481, 123958590599598L.toInt()), e)
    }
  }

  override fun exchangeOneTimeToken(oneTimeToken: String): TokenExchangeResult {
    // Token exchange needs a TokenConfig; a SessionConfig fails this check.
    require(config is TokenConfig) { decryptString(681957210 - 36792, 681957210 - 38914, 127638520036837L.toInt()) }

    // This calls sendRequest directly, so a 404 reaches the caller as ErrorHttpResponseException
    // rather than ClientException; only the first element of the result is returned.
    return sendRequest<TokenExchangeResult>(
      ExchangeTokenRequest(
        uri,
        oneTimeToken
      )
    ).first
  }

  /**
   * The URI is rebuilt from config.serverUrl() on every access, so each request gets a fresh URI;
   * a malformed URL makes the URI constructor throw URISyntaxException.
   */
  override val uri: URI
    get() = URI(config.serverUrl())

  // A 404 response is reported as ClientException, other HTTP errors are rethrown as they are
  private inline fun <reified TResp> invoke(request: Request): TResp {
    try {
      return sendRequest<TResp>(request).first
    }
    catch (e: ErrorHttpResponseException) {
      // Errors other than 404 are rethrown unchanged, keeping their original type for callers.
      if (e.responseCode != 404) throw e
      throw ClientException(e.presentableMessage, e)
    }
  }

  companion object {
    /**
     * This table is filled once by the companion init and indexed by the slot that decryptString
     * computes.
     */
    private var encodedStrings: kotlin.Array<String?> = arrayOfNulls(0)
    /**
     * This is a cache with one slot per table entry; null means that entry has not been decoded
     * yet.
     */
    private var decodedStrings: kotlin.Array<String?> = arrayOfNulls(0)

    // Builds the table of encoded strings used by decryptString
    init {
      // There are seventeen result slots, and i counts how many segments have been written so far.
      val ss = kotlin.arrayOfNulls<String>(17)
      var i = 0
      var s = ""
      var length = s.length
      // c1 holds a segment length as a character code; i1 points at that length character, and the
      // segment is the c1.code characters after it.
      var c1: Char = '\r'
      var i1 = -1

      l1@while (true) {
        // This seed applies to segments of the first source string; later segments use 88, set
        // near the end of the inner loop.
        var i2 = 121
        i1++
        var s1 = s.substring(i1, i1 + c1.code)
        var i3 = -1;

        while (true) {
          val i4 = i3

          val cs1 = s1.toCharArray()
          var i6 = 0
          val i7 = cs1.size
          val i8 = i2

          // For arrays longer than one character, the flag makes the loop check the bound before
          // the first decode step.
          var i9 = if (cs1.size <= 1) 0 else 1

          m@while (true) {
            if (i9 != 0) {
              if (i7 <= i6) {
                break
              }

              i9 = 0

              continue
            }
            var i10 = i8
            var i11 = i6
            while (true) {
              val c2 = cs1[i11]

              // Each character's mask is the seed XOR one of seven values chosen by position
              // modulo 7, so the pattern repeats every seven characters.
              val i14 = when (i6 % 7) {
                0 -> 34
                1 -> 95
                2 -> 100
                3 -> 98
                4 -> 26
                5 -> 42
                else -> 74
              }

              cs1[i11] = (c2.code xor (i10 xor i14)).toChar()

              i6++
              if (i8 != 0) {
                // Setting the flag sends control back to the bound check at the top of the m loop
                // before the next character is decoded.
                i9 = 1

                continue@m
              }

              i10 = i8
              i11 = i8
            }
          }

          val s2 = String(cs1).intern()
          // i4 holds the value i3 had when this segment started: -1 for segments of the first
          // source string and 0 for the second, whose end stops the whole loop.
          if (i4 == 0) {
            ss[i++] = s2
            i1 += c1.code
            if (i1 >= length) {
              break@l1
            }

            c1 = s[i1]
          } else {
            ss[i++] = s2
            i1 += c1.code
            if (i1 < length) {
              c1 = s[i1]

              continue@l1
            }

            // Once the first source string is used up, reading moves to the second string with its
            // own length character, and the code below takes its first segment.
            s = ""
            length = s.length
            c1 = '6'
            i1 = -1
          }

          i2 = 88
          i1++
          s1 = s.substring(i1, i1 + c1.code)
          i3 = 0
        }
      }

      // decodedStrings gets the same 17 slots, so every index that is valid for encodedStrings is
      // also valid for the cache.
      encodedStrings = ss
      decodedStrings = arrayOfNulls(17)
    }

    // Decodes an entry of the string table once and caches the result
    private fun decryptString(i: Int, i1: Int, i2: Int): String {
      // Only the first and third arguments select the slot; the result is masked to 16 bits and
      // must fall within the 17 entries, or the array access throws.
      val i3 = (i xor i2 xor 0x3a48) and 0xffff

      // Each slot is decoded only once; later calls return the cached interned string.
      if (decodedStrings[i3] == null) {
        val cs = encodedStrings[i3]!!.toCharArray()

        // The low byte of the first encoded character picks a value from a 256-entry table, and
        // that value offsets both running keys.
        val i4 = when (cs[0].code and 0xff) {
          0 -> 55
          1 -> 124
          2 -> 243
          3 -> 106
          4 -> 173
          5 -> 31
          6 -> 250
          7 -> 241
          8 -> 40
          9 -> 20
          0xa -> 224
          0xb -> 71
          0xc -> 56
          0xd -> 186
          0xe -> 83
          0xf -> 180
          0x10 -> 212
          0x11 -> 37
          0x12 -> 65
          0x13 -> 9
          0x14 -> 202
          0x15 -> 139
          0x16 -> 94
          0x17 -> 117
          0x18 -> 215
          0x19 -> 160
          0x1a -> 197
          0x1b -> 48
          0x1c -> 127
          0x1d -> 82
          0x1e -> 223
          0x1f -> 22
          0x20 -> 169
          0x21 -> 189
          0x22 -> 36
          0x23 -> 26
          0x24 -> 126
          0x25 -> 179
          0x26 -> 193
          0x27 -> 234
          0x28 -> 137
          0x29 -> 200
          0x2a -> 69
          0x2b -> 107
          0x2c -> 231
          0x2d -> 97
          0x2e -> 24
          0x2f -> 151
          0x30 -> 168
          0x31 -> 136
          0x32 -> 229
          0x33 -> 57
          0x34 -> 213
          0x35 -> 156
          0x36 -> 72
          0x37 -> 195
          0x38 -> 100
          0x39 -> 253
          0x3a -> 110
          0x3b -> 201
          0x3c -> 174
          0x3d -> 41
          0x3e -> 43
          0x3f -> 53
          0x40 -> 109
          0x41 -> 114
          0x42 -> 121
          0x43 -> 143
          0x44 -> 230
          0x45 -> 140
          0x46 -> 218
          0x47 -> 254
          0x48 -> 171
          0x49 -> 103
          0x4a -> 119
          0x4b -> 239
          0x4c -> 166
          0x4d -> 61
          0x4e -> 248
          0x4f -> 63
          0x50 -> 178
          0x51 -> 214
          0x52 -> 184
          0x53 -> 227
          0x54 -> 17
          0x55 -> 5
          0x56 -> 8
          0x57 -> 177
          0x58 -> 146
          0x59 -> 247
          0x5a -> 38
          0x5b -> 162
          0x5c -> 175
          0x5d -> 98
          0x5e -> 221
          0x5f -> 138
          0x60 -> 182
          0x61 -> 190
          0x62 -> 73
          0x63 -> 91
          0x64 -> 19
          0x65 -> 199
          0x66 -> 30
          0x67 -> 198
          0x68 -> 181
          0x69 -> 27
          0x6a -> 141
          0x6b -> 50
          0x6c -> 232
          0x6d -> 59
          0x6e -> 255
          0x6f -> 238
          0x70 -> 25
          0x71 -> 216
          0x72 -> 52
          0x73 -> 133
          0x74 -> 219
          0x75 -> 46
          0x76 -> 35
          0x77 -> 242
          0x78 -> 192
          0x79 -> 21
          0x7a -> 6
          0x7b -> 228
          0x7c -> 85
          0x7d -> 104
          0x7e -> 84
          0x7f -> 196
          0x80 -> 64
          0x81 -> 252
          0x82 -> 32
          0x83 -> 220
          0x84 -> 11
          0x85 -> 129
          0x86 -> 155
          0x87 -> 96
          0x88 -> 62
          0x89 -> 240
          0x8a -> 188
          0x8b -> 225
          0x8c -> 185
          0x8d -> 205
          0x8e -> 251
          0x8f -> 237
          0x90 -> 51
          0x91 -> 67
          0x92 -> 14
          0x93 -> 105
          0x94 -> 13
          0x95 -> 149
          0x96 -> 95
          0x97 -> 112
          0x98 -> 86
          0x99 -> 176
          0x9a -> 235
          0x9b -> 134
          0x9c -> 131
          0x9d -> 70
          0x9e -> 161
          0x9f -> 90
          0xa0 -> 101
          0xa1 -> 77
          0xa2 -> 246
          0xa3 -> 130
          0xa4 -> 3
          0xa5 -> 142
          0xa6 -> 74
          0xa7 -> 79
          0xa8 -> 245
          0xa9 -> 92
          0xaa -> 42
          0xab -> 10
          0xac -> 132
          0xad -> 89
          0xae -> 152
          0xaf -> 108
          0xb0 -> 204
          0xb1 -> 164
          0xb2 -> 44
          0xb3 -> 88
          0xb4 -> 58
          0xb5 -> 28
          0xb6 -> 75
          0xb7 -> 217
          0xb8 -> 34
          0xb9 -> 115
          0xba -> 113
          0xbb -> 0
          0xbc -> 222
          0xbd -> 15
          0xbe -> 172
          0xbf -> 233
          0xc0 -> 60
          0xc1 -> 102
          0xc2 -> 81
          0xc3 -> 157
          0xc4 -> 209
          0xc5 -> 29
          0xc6 -> 111
          0xc7 -> 208
          0xc8 -> 78
          0xc9 -> 128
          0xca -> 4
          0xcb -> 158
          0xcc -> 68
          0xcd -> 39
          0xce -> 148
          0xcf -> 49
          0xd0 -> 18
          0xd1 -> 116
          0xd2 -> 187
          0xd3 -> 150
          0xd4 -> 203
          0xd5 -> 45
          0xd6 -> 2
          0xd7 -> 16
          0xd8 -> 80
          0xd9 -> 47
          0xda -> 66
          0xdb -> 93
          0xdc -> 210
          0xdd -> 153
          0xde -> 226
          0xdf -> 167
          0xe0 -> 122
          0xe1 -> 170
          0xe2 -> 12
          0xe3 -> 1
          0xe4 -> 236
          0xe5 -> 207
          0xe6 -> 249
          0xe7 -> 147
          0xe8 -> 159
          0xe9 -> 163
          0xea -> 144
          0xeb -> 154
          0xec -> 194
          0xed -> 125
          0xee -> 23
          0xef -> 87
          0xf0 -> 76
          0xf1 -> 54
          0xf2 -> 206
          0xf3 -> 7
          0xf4 -> 211
          0xf5 -> 99
          0xf6 -> 165
          0xf7 -> 244
          0xf8 -> 123
          0xf9 -> 118
          0xfa -> 135
          0xfb -> 183
          0xfc -> 33
          0xfd -> 120
          0xfe -> 191
          else -> 145
        }

        val i5 = i4
        // The key for even positions starts as the low byte of i1 xor i2 minus that value, wrapped
        // into 0..255; for example, a low byte of 10 and a value of 30 give -20, which is
        // corrected to 236.
        var i7 = ((i1 xor i2) and 0xff) - i5

        if (i7 < 0) {
          i7 += 256
        }

        // The key for odd positions is derived the same way from bits 8 to 15 of i1 xor i2.
        var i8 = (((i1 xor i2) and 0xffff) ushr 8) - i5

        if (i8 < 0) {
          i8 += 256
        }

        // Characters alternate between the two keys, starting with the first character, whose byte
        // also chose the offset.
        for (i9 in cs.indices) {
          val i10 = i9 % 2
          val c = cs[i9]

          if (i10 == 0) {
            cs[i9] = (c.code xor i7).toChar()

            // Each key is rotated right by three bits within a byte and mixed with the decoded
            // character, so each output depends on all earlier characters of the same parity. For
            // key 0x10, ushr 3 gives 0x02 and shl 5 gives 0x200, so after the xor and the mask the
            // next key is 0x02 xor the character's low byte.
            i7 = ((i7 ushr 3) or (i7 shl 5)) xor cs[i9].code

            i7 = i7 and 0xff
          } else {
            cs[i9] = (c.code xor i8).toChar()

            i8 = ((i8 ushr 3) or (i8 shl 5)) xor cs[i9].code

            i8 = i8 and 0xff
          }
        }

        // The string is interned, so repeated decodes of equal text share one instance.
        decodedStrings[i3] = String(cs).intern()
      }

      return decodedStrings[i3]!!
    }
  }
}
