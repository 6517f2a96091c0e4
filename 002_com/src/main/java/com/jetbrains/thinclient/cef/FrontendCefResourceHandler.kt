/*
 * Serves one browser resource request by fetching it from a backend over an Rd model.
 * processRequest starts a resourceRequest task, stores the returned RdCefResponse and then
 * continues or cancels CEF's callback. getResponseHeaders copies that stored response into CEF's
 * response. readResponse drains a local ByteBuffer, and when the buffer is empty and no end has
 * been seen it asks the backend for the next chunk. The stored responseModel, the buffer, the eof
 * flag and the lifetime are shared across these calls, so processRequest must succeed before
 * either of the other two runs. Log text is assembled only when debug logging is on.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

/**
 * Logger for this class, written to only through log().
 */
private val LOG: Logger = logger<FrontendCefResourceHandler>()

/**
 * Handles communication with the backend through Rd.
 */
class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler
) : CefResourceHandler {
  // Holds one string table shared by every handler instance, built once when the class is first
  // loaded.
  companion object {
    /**
     * Entries after the first unmasking pass, indexed by slot; decode applies a second pass on
     * demand.
     */
    private val encodedStrings: Array<String?>
    /**
     * Lazy cache parallel to encodedStrings; a null slot means decode has not run for it yet.
     */
    private val decodedStrings: Array<String?>

    init {
      // Splits the encoded blobs into length-prefixed entries and unmasks each entry
      val strings = arrayOfNulls<String>(31)
      // Next free slot, shared by both blobs, so entries of the second blob follow those of the
      // first.
      var count = 0
      val blobs = arrayOf("", "")
      // Lengths of the first entry in each blob; every later entry's length is read from the
      // character just before it.
      val firstLengths = intArrayOf(5, 19)
      val keys = intArrayOf(12, 76)
      for (part in blobs.indices) {
        val blob = blobs[part]
        var position = 0
        var length = firstLengths[part]
        while (true) {
          val chars = blob.substring(position, position + length).toCharArray()
          for (index in chars.indices) {
            // The mask cycles with period 7 over the position inside an entry and is combined with
            // the blob's key, e.g. position 9 in part 0 gives 9 % 7 = 2, mask 65, and 12 xor 65 =
            // 77.
            val mask = when (index % 7) {
              0 -> 125
              1 -> 74
              2 -> 65
              3 -> 77
              4 -> 117
              5 -> 85
              else -> 36
            }
            chars[index] = (chars[index].code xor (keys[part] xor mask)).toChar()
          }
          strings[count++] = String(chars).intern()
          position += length
          // Stops at the blob's end; otherwise the next character is a length prefix, consumed
          // before the next entry is cut.
          if (position >= blob.length) break
          length = blob[position].code
          position++
        }
      }
      encodedStrings = strings
      // Sized like encodedStrings so both arrays share slot numbers.
      decodedStrings = arrayOfNulls(31)
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decode(index: Int, key: Int, salt: Int): String {
      // Only the low 16 bits of index xor salt xor the constant are kept, and the result must land
      // in 0..30 to address the 31-entry table.
      val slot = (index xor salt xor 0xffff8274.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first character selects a shift from a 256-way table;
        // because of the 0xff mask, the else branch is reached only for 255.
        val shift = when (chars[0].code and 0xff) {
          0 -> 63
          1 -> 24
          2 -> 139
          3 -> 146
          4 -> 29
          5 -> 254
          6 -> 129
          7 -> 141
          8 -> 217
          9 -> 99
          10 -> 60
          11 -> 52
          12 -> 72
          13 -> 26
          14 -> 236
          15 -> 159
          16 -> 122
          17 -> 250
          18 -> 155
          19 -> 28
          20 -> 158
          21 -> 181
          22 -> 234
          23 -> 83
          24 -> 148
          25 -> 157
          26 -> 121
          27 -> 170
          28 -> 59
          29 -> 251
          30 -> 77
          31 -> 112
          32 -> 187
          33 -> 67
          34 -> 18
          35 -> 134
          36 -> 2
          37 -> 106
          38 -> 145
          39 -> 185
          40 -> 194
          41 -> 249
          42 -> 160
          43 -> 27
          44 -> 75
          45 -> 210
          46 -> 230
          47 -> 168
          48 -> 3
          49 -> 178
          50 -> 165
          51 -> 20
          52 -> 61
          53 -> 49
          54 -> 9
          55 -> 16
          56 -> 242
          57 -> 164
          58 -> 188
          59 -> 64
          60 -> 209
          61 -> 218
          62 -> 10
          63 -> 150
          64 -> 95
          65 -> 48
          66 -> 224
          67 -> 56
          68 -> 125
          69 -> 206
          70 -> 248
          71 -> 40
          72 -> 143
          73 -> 237
          74 -> 207
          75 -> 36
          76 -> 161
          77 -> 15
          78 -> 108
          79 -> 57
          80 -> 179
          81 -> 238
          82 -> 140
          83 -> 133
          84 -> 4
          85 -> 202
          86 -> 191
          87 -> 62
          88 -> 225
          89 -> 97
          90 -> 1
          91 -> 255
          92 -> 142
          93 -> 51
          94 -> 229
          95 -> 166
          96 -> 182
          97 -> 115
          98 -> 100
          99 -> 212
          100 -> 147
          101 -> 222
          102 -> 37
          103 -> 34
          104 -> 119
          105 -> 205
          106 -> 32
          107 -> 45
          108 -> 124
          109 -> 88
          110 -> 138
          111 -> 173
          112 -> 81
          113 -> 94
          114 -> 189
          115 -> 175
          116 -> 215
          117 -> 116
          118 -> 244
          119 -> 219
          120 -> 42
          121 -> 104
          122 -> 137
          123 -> 25
          124 -> 232
          125 -> 151
          126 -> 200
          127 -> 193
          128 -> 246
          129 -> 195
          130 -> 46
          131 -> 221
          132 -> 33
          133 -> 130
          134 -> 78
          135 -> 8
          136 -> 169
          137 -> 240
          138 -> 216
          139 -> 13
          140 -> 213
          141 -> 91
          142 -> 120
          143 -> 39
          144 -> 144
          145 -> 162
          146 -> 43
          147 -> 114
          148 -> 171
          149 -> 174
          150 -> 149
          151 -> 235
          152 -> 233
          153 -> 93
          154 -> 41
          155 -> 44
          156 -> 228
          157 -> 253
          158 -> 226
          159 -> 6
          160 -> 47
          161 -> 89
          162 -> 68
          163 -> 241
          164 -> 190
          165 -> 154
          166 -> 96
          167 -> 211
          168 -> 192
          169 -> 243
          170 -> 65
          171 -> 252
          172 -> 197
          173 -> 103
          174 -> 12
          175 -> 71
          176 -> 53
          177 -> 30
          178 -> 58
          179 -> 177
          180 -> 131
          181 -> 132
          182 -> 186
          183 -> 54
          184 -> 82
          185 -> 180
          186 -> 21
          187 -> 117
          188 -> 196
          189 -> 176
          190 -> 79
          191 -> 84
          192 -> 35
          193 -> 92
          194 -> 156
          195 -> 199
          196 -> 231
          197 -> 183
          198 -> 73
          199 -> 153
          200 -> 23
          201 -> 127
          202 -> 14
          203 -> 109
          204 -> 80
          205 -> 214
          206 -> 0
          207 -> 50
          208 -> 7
          209 -> 223
          210 -> 172
          211 -> 70
          212 -> 203
          213 -> 152
          214 -> 128
          215 -> 102
          216 -> 227
          217 -> 198
          218 -> 136
          219 -> 247
          220 -> 201
          221 -> 239
          222 -> 87
          223 -> 107
          224 -> 245
          225 -> 90
          226 -> 31
          227 -> 220
          228 -> 110
          229 -> 98
          230 -> 86
          231 -> 76
          232 -> 17
          233 -> 74
          234 -> 123
          235 -> 113
          236 -> 19
          237 -> 163
          238 -> 22
          239 -> 85
          240 -> 167
          241 -> 111
          242 -> 69
          243 -> 66
          244 -> 208
          245 -> 105
          246 -> 101
          247 -> 11
          248 -> 118
          249 -> 184
          250 -> 126
          251 -> 55
          252 -> 5
          253 -> 135
          254 -> 38
          else -> 204
        }
        // The low byte of key xor salt seeds the even-position key and the next byte seeds the
        // odd-position key, each reduced by shift and wrapped into 0..255, e.g. 10 - 63 = -53
        // becomes 203.
        val mixed = key xor salt
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys, so each character depends on the
        // earlier characters of the same parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // After each use the key is rotated right by 3 within a byte and xored with the
            // decoded character, e.g. 203 rotates to (25 or 96) = 121.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Cached, so later calls with the same slot return at once.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  // Scope for every backend task this handler starts; terminating it in cancel ends those
  // subscriptions.
  private val lifetime = LifetimeDefinition()
  // Set only by a successful resourceRequest; reading it earlier throws
  // UninitializedPropertyAccessException.
  private lateinit var responseModel: RdCefResponse
  // The registry value counts kilobytes and is clamped to 1..1024, so the default 16 gives 16 *
  // 1024 = 16384 bytes.
  private val packetSize: Int = Registry.intValue(decode(-1305610956, -1305629215, 29400356779842L.toInt()), 16, 1, 1024) * 1024
  // Flipping a fresh buffer sets its limit to 0, so the first readResponse sees nothing remaining
  // and fetches a chunk.
  private val buffer: ByteBuffer = ByteBuffer.allocate(packetSize).flip()
  // Becomes true once a chunk fills less than the whole buffer.
  private var eof = false

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decode(1193500162, -1193501551, 68142757633126L.toInt()) + request }

    // The result arrives on callbackScheduler and is ignored once lifetime is terminated.
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, RdCefResourceRequest(request.toModel(), frame)) { result ->
      when (result) {
        is RdTaskResult.Success<*> -> {
          // The cast throws if the task yields any other type.
          responseModel = result.value as RdCefResponse
          log { decode(-596916173, -596934527, 89305851906645L.toInt()) + responseModel.printToString() }

          // A negative status is treated as failure and aborts the request; Continue lets CEF go
          // on to getResponseHeaders.
          if (responseModel.status < 0) {
            callback.cancel()
          }
          else {
            callback.Continue()
          }
        }
        is RdTaskResult.Cancelled -> {
          log { decode(-2021448410, -2021439601, 32089722103617L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decode(327189897, -327218006, 74775053404137L.toInt()) }
          callback.cancel()
        }
      }
    }

    // request will be read when getResponseHeaders is called
    return true
  }

  // Relies on responseModel being set, which CEF only reaches after callback.Continue in
  // processRequest.
  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decode(-1446796424, -1446786213, 134455397982489L.toInt()) }
    // Maps the backend's numeric error code onto CEF's error enum.
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    // If a header name repeats, associate keeps the last value.
    response.headerMap = responseModel.headers.associate { it.name to it.value }
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    // Bytes between position and limit, i.e. what the last chunk still holds.
    val available = buffer.remaining()
    if (available > 0) {
      // some data already in buffer, read immediately and return
      val readedInThisStep = bytesToRead.coerceAtMost(available)
      buffer.get(dataOut, 0, readedInThisStep)
      bytesRead.set(readedInThisStep)
      log {
        decode(-1404593026, -1404578520, 11662240783900L.toInt()) + readedInThisStep +
        decode(-1404593025, 1404571059, 11662240783900L.toInt())
      }
      return true
    }
    else {
      // no data in buffer, check EOF
      bytesRead.set(0)
      // Returning false with bytesRead 0 tells CEF the response is complete.
      if (eof) {
        log { decode(1493137336, -1493133103, 86116896142804L.toInt()) }
        return false
      }
      else {
        // Receive more data
        buffer.clear()
        log { decode(-2062885608, -2062892361, 57713538457461L.toInt()) }
        // Returning true with bytesRead 0 makes CEF wait for callback.Continue and then call
        // readResponse again, which now finds data.
        responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) { result ->
          when (result) {
            is RdTaskResult.Success<*> -> {
              val value = result.value as ByteArray
              // A chunk larger than the buffer's capacity would make put throw.
              buffer.put(value)
              // A short chunk marks the end, e.g. with capacity 16384 a 5000-byte chunk leaves
              // 11384 free so eof is true, while a full chunk triggers another fetch.
              eof = buffer.hasRemaining()
              // Switches the buffer to reading, with limit set to the bytes just received.
              buffer.flip()
              log { decode(1798301714, 1798305408, 30921966250621L.toInt()) + eof }
              callback.Continue()
            }
            is RdTaskResult.Cancelled -> {
              log { decode(-1458550419, -1458553051, 45364903136005L.toInt()) }
              // Aborts the CEF request; readResponse will not be called again for it.
              callback.cancel()
            }
            is RdTaskResult.Fault -> {
              log { decode(313825231, -313819343, 2121399997862L.toInt()) }
              // Faults are handled like cancellation: CEF's callback is cancelled.
              callback.cancel()
            }
          }
        }
        return true
      }
    }
  }

  // Called by CEF when it abandons the request; outstanding backend tasks stop being observed.
  override fun cancel() {
    log { decode(-439095065, 439113512, 32152564298381L.toInt()) }
    lifetime.terminate()
  }

  // Prefixes each message with browserId and requestId; the message lambda runs only when debug is
  // enabled, so decode and string building cost nothing otherwise.
  private fun log(messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      val message = messageProvider()
      LOG.debug(
        decode(-1468142747, 1468137658, 123378698709276L.toInt()) + browserId +
        decode(-1468142746, 1468140287, 123378698709276L.toInt()) + requestId +
        decode(-1468142745, 1468159397, 123378698709276L.toInt()) + message
      )
    }
  }

}
