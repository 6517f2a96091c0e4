/*
 * Adds causality data to outgoing RPC call requests and waits on causality data carried back in
 * call results. Each request first gets the client's compressed vector clock from the bound
 * database, then the frontend session's last queued async request counter. Each value is written
 * into the message meta as JSON, under a key from decryptString. When a result carries a vector
 * clock in its meta, interceptCallResult suspends on it before returning and turns a clock timeout
 * into RpcCausalityTimeout. decryptString decodes entries that the init block fills in and caches
 * each decoded entry.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext

import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.ClientClock
import fleet.kernel.rebase.clientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLoggers

import kotlin.coroutines.coroutineContext

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object ClientCausalityRequestInterceptor : RpcInterceptor {
  // Encoded string table, unpacked from two sources of length-prefixed chunks
  private val encryptedStrings: Array<String?> = arrayOfNulls(10)

  // Lazily decoded entries of the string table
  private val decryptedStrings: Array<String?> = arrayOfNulls(10)

  /**
   * Runs when the object is initialised, after both arrays above exist, so every entry it writes
   * is in place before any decryptString call reads it.
   */
  init {
    var count = 0
    var source = ""
    var sourceLength = source.length
    // The first chunk's length is the code of this char; every later chunk's length is read from
    // the char just in front of that chunk.
    var chunkLength = '/'.code
    var offset = -1
    var key = 21
    var secondSource = false
    while (true) {
      // Offset starts at -1, so the first chunk begins at index 0; for later chunks this step
      // moves past the length char.
      offset++
      val chars = source.substring(offset, offset + chunkLength).toCharArray()
      for (j in chars.indices) {
        // The mask cycles every 7 positions and is combined with the per-source key, so the same
        // char decodes differently at different positions in a chunk.
        val mask = when (j % 7) {
          0 -> 31
          1 -> 65
          2 -> 115
          3 -> 60
          4 -> 76
          5 -> 102
          else -> 5
        }
        chars[j] = (chars[j].code xor (key xor mask)).toChar()
      }
      // Each chunk fills the next slot, so the two sources together must yield at most 10 chunks
      // or this write goes past the array.
      encryptedStrings[count++] = String(chars).intern()
      offset += chunkLength
      if (offset < sourceLength) {
        // the next chunk's length is stored in front of it
        chunkLength = source[offset].code
        continue
      }
      // When the first source runs out, the loop restarts on the second source with its own first
      // length and key; when the second source runs out, the loop stops.
      if (secondSource) {
        break
      }
      secondSource = true
      source = ""
      sourceLength = source.length
      chunkLength = '\''.code
      offset = -1
      key = 4
    }
  }

  private val log = KLoggers.logger(ClientCausalityRequestInterceptor::class)

  /**
   * Both serializers are nullable, so a JSON null in meta decodes to null instead of failing.
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  /**
   * Each step returns the request unchanged when it has nothing to add, so a request may leave
   * with both entries, one entry or none.
   */
  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    return request
      .withClock()
      .withPatchEngine()
  }

  private suspend fun RpcMessage.CallRequest.withClock(): RpcMessage.CallRequest {
    // A coroutine marked with WithoutCausalityContextElement opts out, and its requests carry no
    // clock.
    if (coroutineContext[WithoutCausalityContextElement] != null) {
      return this
    }
    // db() is only reached when a DbContext is bound; otherwise the request goes out without a
    // clock.
    if (!DbContext.isBound()) {
      return this
    }
    val clientClock: ClientClock = db().clientClock ?: return this
    val element = Json.encodeToJsonElement(clockSerializer, clientClock.compressed())
    // copy leaves the original request untouched; map plus replaces any value already stored under
    // the same key.
    return copy(meta = meta + (decryptString(276186449, -276193156, 276197990) to element))
  }

  private fun RpcMessage.CallRequest.withPatchEngine(): RpcMessage.CallRequest {
    val application = ApplicationManager.getApplication()
    @Suppress("UnstableApiUsage")
    val session: ClientAppSession? = application.getFrontendSessionOrNull()
    // Without a live frontend session there is no executor to ask, so no patch-engine data is
    // sent.
    if (session == null || session.isDisposed) {
      return this
    }
    val asyncRequestExecutor = FrontendAsyncRequestExecutor.getInstance(session)
    val requestCounter = asyncRequestExecutor.lastQueuedRequest
    // A counter of -1 means nothing is queued yet, and the request stays as it is.
    if (requestCounter == -1L) {
      return this
    }
    val data = PatchEngineSynchronizationData(requestCounter)
    val element = Json.encodeToJsonElement(patchEngineSerializer, data)
    return copy(meta = meta + (decryptString(1627638339, 1627630112, 1627651446) to element))
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    // A result without the clock key returns at once, without waiting.
    val storedVectorClockJson = result.meta[decryptString(1354394474, -1354380575, 1354390616)] ?: return
    // A JSON null under the key decodes to null and also returns without waiting.
    val remoteVectorClock: CompressedVectorClock = Json.decodeFromJsonElement(clockSerializer, storedVectorClockJson) ?: return

    // The check avoids building the trace text when tracing is off.
    if (log.isTraceEnabled) {
      log.trace(decryptString(1354394475, 1354389219, 1354390616) + coroutineContext[Transactor] +
                decryptString(1354394472, -1354386750, 1354390616) + remoteVectorClock)
    }

    try {
      // Only TimedOutWaitingForClockException is converted below; any other exception from await
      // passes through unchanged.
      remoteVectorClock.await()
    }
    catch (t: TimedOutWaitingForClockException) {

      if (log.isWarnEnabled) {
        log.warn(t, displayName + decryptString(1354394473, 1354395118, 1354390616))
      }

      // The timeout is kept as the cause, so callers see both the RPC-level error and the clock
      // failure.
      throw RpcCausalityTimeout(decryptString(1354394470, -1354367497, 1354390616), t)
    }

  }

  // Decodes an entry of the string table; the first and third arguments select the entry,
  // the second and third give the starting keys
  private fun decryptString(indexBits: Int, keyBits: Int, mix: Int): String {
    // Only the low 16 bits of indexBits xor mix are used; for example, if they equal 0x3736, the
    // index is 0.
    val index = (indexBits xor mix xor 0x3736) and 0xffff
    // Each entry is decoded once on first use and is served from decryptedStrings after that.
    if (decryptedStrings[index] == null) {
      // The non-null assertion throws if the init block never filled this slot.
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the entry's first char selects the shift subtracted from both starting
      // keys.
      val shift = when (chars[0].code and 0xff) {
        0 -> 119
        1 -> 147
        2 -> 26
        3 -> 97
        4 -> 43
        5 -> 120
        6 -> 216
        7 -> 115
        8 -> 69
        9 -> 57
        10 -> 40
        11 -> 255
        12 -> 3
        13 -> 208
        14 -> 197
        15 -> 246
        16 -> 239
        17 -> 173
        18 -> 42
        19 -> 121
        20 -> 20
        21 -> 185
        22 -> 41
        23 -> 136
        24 -> 37
        25 -> 13
        26 -> 46
        27 -> 165
        28 -> 128
        29 -> 154
        30 -> 254
        31 -> 155
        32 -> 100
        33 -> 85
        34 -> 59
        35 -> 27
        36 -> 170
        37 -> 189
        38 -> 48
        39 -> 237
        40 -> 10
        41 -> 250
        42 -> 89
        43 -> 19
        44 -> 176
        45 -> 248
        46 -> 50
        47 -> 144
        48 -> 202
        49 -> 241
        50 -> 190
        51 -> 146
        52 -> 204
        53 -> 6
        54 -> 23
        55 -> 238
        56 -> 39
        57 -> 105
        58 -> 72
        59 -> 129
        60 -> 111
        61 -> 200
        62 -> 134
        63 -> 53
        64 -> 90
        65 -> 30
        66 -> 140
        67 -> 178
        68 -> 67
        69 -> 228
        70 -> 61
        71 -> 91
        72 -> 0
        73 -> 101
        74 -> 117
        75 -> 55
        76 -> 230
        77 -> 251
        78 -> 210
        79 -> 1
        80 -> 76
        81 -> 221
        82 -> 18
        83 -> 236
        84 -> 34
        85 -> 66
        86 -> 28
        87 -> 219
        88 -> 44
        89 -> 247
        90 -> 96
        91 -> 24
        92 -> 5
        93 -> 195
        94 -> 32
        95 -> 193
        96 -> 231
        97 -> 11
        98 -> 56
        99 -> 52
        100 -> 75
        101 -> 199
        102 -> 109
        103 -> 138
        104 -> 245
        105 -> 205
        106 -> 8
        107 -> 84
        108 -> 21
        109 -> 35
        110 -> 133
        111 -> 226
        112 -> 58
        113 -> 153
        114 -> 47
        115 -> 99
        116 -> 150
        117 -> 249
        118 -> 122
        119 -> 142
        120 -> 198
        121 -> 125
        122 -> 83
        123 -> 220
        124 -> 139
        125 -> 137
        126 -> 17
        127 -> 107
        128 -> 244
        129 -> 113
        130 -> 209
        131 -> 110
        132 -> 29
        133 -> 86
        134 -> 159
        135 -> 232
        136 -> 95
        137 -> 7
        138 -> 87
        139 -> 131
        140 -> 31
        141 -> 168
        142 -> 172
        143 -> 183
        144 -> 196
        145 -> 164
        146 -> 224
        147 -> 135
        148 -> 158
        149 -> 166
        150 -> 54
        151 -> 70
        152 -> 103
        153 -> 64
        154 -> 79
        155 -> 182
        156 -> 203
        157 -> 243
        158 -> 186
        159 -> 116
        160 -> 206
        161 -> 102
        162 -> 174
        163 -> 126
        164 -> 4
        165 -> 77
        166 -> 212
        167 -> 112
        168 -> 222
        169 -> 123
        170 -> 78
        171 -> 184
        172 -> 252
        173 -> 114
        174 -> 157
        175 -> 213
        176 -> 124
        177 -> 130
        178 -> 214
        179 -> 2
        180 -> 68
        181 -> 82
        182 -> 194
        183 -> 22
        184 -> 63
        185 -> 38
        186 -> 201
        187 -> 207
        188 -> 181
        189 -> 225
        190 -> 233
        191 -> 229
        192 -> 167
        193 -> 152
        194 -> 180
        195 -> 192
        196 -> 118
        197 -> 9
        198 -> 211
        199 -> 169
        200 -> 235
        201 -> 93
        202 -> 163
        203 -> 161
        204 -> 160
        205 -> 65
        206 -> 33
        207 -> 143
        208 -> 156
        209 -> 45
        210 -> 94
        211 -> 171
        212 -> 51
        213 -> 74
        214 -> 36
        215 -> 234
        216 -> 217
        217 -> 148
        218 -> 240
        219 -> 162
        220 -> 16
        221 -> 177
        222 -> 92
        223 -> 188
        224 -> 253
        225 -> 104
        226 -> 71
        227 -> 145
        228 -> 80
        229 -> 218
        230 -> 132
        231 -> 223
        232 -> 49
        233 -> 60
        234 -> 191
        235 -> 175
        236 -> 98
        237 -> 14
        238 -> 149
        239 -> 81
        240 -> 25
        241 -> 62
        242 -> 88
        243 -> 127
        244 -> 106
        245 -> 215
        246 -> 227
        247 -> 179
        248 -> 141
        249 -> 15
        250 -> 242
        251 -> 12
        252 -> 73
        253 -> 108
        254 -> 151
        else -> 187
      }
      // For example, if the low byte of bits is 10 and the shift is 26, then 10 - 26 = -16, which
      // wraps to 240 below.
      val bits = keyBits xor mix
      var evenKey = (bits and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd key comes from the second byte of bits (bits 8 to 15) and wraps into 0..255 in the
      // same way.
      var oddKey = ((bits and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate key streams, each changing after every char it
      // decodes.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then mixed with the char just decoded,
          // so an entry only decodes correctly from its start and in order.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The decoded text is interned before caching, so repeated lookups return the same instance.
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }

}
