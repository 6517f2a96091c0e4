/*
 * Chooses the ToolWindowExtractorMode that the backend applies to a tool window id for a given
 * client project session. getBackendToolWindowMode tries sources in a fixed order: a per-id
 * override read from the registry, extractors and extension points, the tool window factory type,
 * and finally built-in defaults from getDefaultMode. Every literal id, registry key and bundle key
 * is fetched through decryptString from a 25-entry string table. The init block fills that table
 * once, and decryptString decodes each entry lazily on first use and caches it.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

/**
 * Singleton, so the string table and its decoded cache are built once and shared by every caller.
 */
object BackendToolWindowModeProvider {
  /**
   * Filled only by init; decryptString reads it by slot and never writes to it.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Cache parallel to encryptedStrings with the same 25 slots; a null slot means not yet decoded.
   */
  private val decryptedStrings: Array<String?>

  init {
    // Unpacks the encoded string table, stored as length-prefixed chunks in two blobs
    val strings = arrayOfNulls<String>(25)
    var count = 0
    var blob = ""
    var blobLength = blob.length
    var chunkLength = 7
    var offset = -1
    var salt = 69
    var lastBlob = false
    // Each pass decodes one chunk starting just after offset; offset is bumped first because it
    // begins at -1 or points at a length char.
    while (true) {
      offset++
      val chars = blob.substring(offset, offset + chunkLength).toCharArray()
      var index = 0
      do {
        val mask = when (index % 7) {
          0 -> 1
          1 -> 58
          2 -> 58
          3 -> 77
          4 -> 37
          5 -> 72
          else -> 78
        }
        // Each char is XORed with salt xor a mask that repeats every 7 positions, so position 7
        // reuses the mask of position 0.
        chars[index] = (chars[index].code xor (salt xor mask)).toChar()
        index++
      } while (index < chars.size)
      // Only 25 slots exist, so both blobs together must yield at most 25 chunks or this index
      // overflows.
      strings[count++] = String(chars).intern()
      offset += chunkLength
      // The char right after a chunk holds the next chunk's length as its code.
      if (offset < blobLength) {
        chunkLength = blob[offset].code
        continue
      }
      // A second exhausted blob ends the loop; otherwise decoding restarts on the second blob with
      // its own first length and salt.
      if (lastBlob) break
      blob = ""
      blobLength = blob.length
      chunkLength = '1'.code
      offset = -1
      salt = 22
      lastBlob = true
    }
    encryptedStrings = strings
    decryptedStrings = arrayOfNulls(25)
  }

  fun getBackendToolWindowMode(id: String?, session: ClientProjectSession): ToolWindowExtractorMode {
    // Resolution stops at the first source that gives a mode, so a registry override beats any
    // extractor or factory.
    val mode = if (id == null) {
      ToolWindowExtractorMode.DISABLE
    }
    else {
      val forcedMode = getForcedMode(id)
      if (forcedMode != null) {
        forcedMode
      }
      else {
        val viewModelExtractor = findViewModelExtractor(id, session)
        if (viewModelExtractor != null) {
          viewModelExtractor.mode
        }
        else {
          val extractor = ToolWindowExtractorEP.EP_NAME.findFirstSafe { it.id == id }
          if (extractor != null) {
            extractor.mode
          }
          else {
            val factory = findToolWindowFactory(id)
            // A ViewModelToolWindowFactory with no other match is always shown per client.
            if (factory is ViewModelToolWindowFactory) {
              ToolWindowExtractorMode.PER_CLIENT
            }
            else {
              getDefaultMode(id, session)
            }
          }
        }
      }
    }

    return when {
      // For a controller session an unsupported mode is turned into DISABLE, whatever source
      // produced it.
      session.isController && mode!!.isUnsupported -> ToolWindowExtractorMode.DISABLE
      else -> mode!!
    }
  }

  private fun getDefaultMode(id: String, session: ClientProjectSession): ToolWindowExtractorMode {
    // toInt keeps only the low 32 bits of the Long; the same key is passed to every decryptString
    // call in this method.
    val key = 61834152051893L.toInt()
    return when (id) {
      // These six ids get a fixed mode whatever the session; branches are tried top to bottom and
      // each decoded string is cached after its first use.
      decryptString(-492102407, 492093573, key) -> ToolWindowExtractorMode.MIRROR
      decryptString(-492102406, -492079031, key) -> ToolWindowExtractorMode.MIRROR
      decryptString(-492102405, -492105744, key) -> ToolWindowExtractorMode.MIRROR
      decryptString(-492102404, -492098141, key) -> ToolWindowExtractorMode.MIRROR
      decryptString(-492102403, -492077656, key) -> ToolWindowExtractorMode.FALLBACK
      decryptString(-492102402, -492080837, key) -> ToolWindowExtractorMode.DISABLE
      else -> {
        val appSession = session.appSession
        // Past the fixed ids, the result depends on whether the application session is the
        // controller.
        if (appSession.isController) {
          when {
            id == decryptString(-492102401, 492084332, key) -> {
              if (Registry.`is`(decryptString(-492102416, 492097365, key))) ToolWindowExtractorMode.PROJECTOR_INSTANCING
              else ToolWindowExtractorMode.PER_CLIENT
            }
            // This id and the debugger id below only match when their extra condition holds;
            // otherwise evaluation continues to later branches and can reach the else.
            id == decryptString(-492102415, 492107613, key) &&
            !Registry.`is`(decryptString(-492102414, 492104273, key)) -> ToolWindowExtractorMode.MIRROR
            id == decryptString(-492102413, 492077153, key) &&
            !BackendDebuggerHost.useLuxDebugger(appSession) -> ToolWindowExtractorMode.FALLBACK
            id == decryptString(-492102412, -492092960, key) -> {
              if (Registry.`is`(decryptString(-492102411, -492081466, key))) ToolWindowExtractorMode.PROJECTOR_INSTANCING
              else ToolWindowExtractorMode.FALLBACK
            }
            else -> ToolWindowExtractorMode.PROJECTOR_STEALING
          }
        }
        else {
          when {
            id == decryptString(-492102410, 492099536, key) &&
            Registry.`is`(decryptString(-492102409, -492078994, key)) -> ToolWindowExtractorMode.MIRROR
            // On a non-controller session only four listed ids get a mode; every other id becomes
            // UNSUPPORTED.
            id == decryptString(-492102424, 492097425, key) -> ToolWindowExtractorMode.MIRROR
            id == decryptString(-492102423, 492103239, key) -> ToolWindowExtractorMode.PER_CLIENT
            id == decryptString(-492102422, -492078952, key) -> ToolWindowExtractorMode.PER_CLIENT
            else -> ToolWindowExtractorMode.UNSUPPORTED
          }
        }
      }
    }
  }

  /**
   * Returns true only for the two ids in the string table; any other id, including an empty one,
   * gives false.
   */
  fun isSafeToolWindow(id: String): Boolean {
    val key = 100350012124440L.toInt()
    return when (id) {
      decryptString(-1898744508, 1898745834, key) -> true
      decryptString(-1898744511, -1898742242, key) -> true
      else -> false
    }
  }

  private fun getForcedMode(id: String): ToolWindowExtractorMode? {
    // The registry value holds semicolon-separated id=MODE entries.
    val propertyValue = Registry.stringValue(decryptString(-411746050, -411741352, 18068515674278L.toInt()))
    return when {
      propertyValue.isEmpty() -> null
      else -> propertyValue.split(';').firstNotNullOfOrNull { entry ->
        val parts = entry.split('=', limit = 2)
        // Entries without '=' are skipped rather than treated as errors.
        if (parts.size != 2) return@firstNotNullOfOrNull null
        val (before, after) = parts
        val key = before.trim()
        val valueString = after.trim()
        // Only the entry key is trimmed, so an id with surrounding spaces never matches.
        if (id != key) return@firstNotNullOfOrNull null

        try {
          // valueOf needs the exact enum name, case included.
          ToolWindowExtractorMode.valueOf(valueString)
        }
        catch (e: IllegalArgumentException) {
          // A bad mode name is logged and the search continues, so for id B the value
          // "B=bad;B=FALLBACK" yields FALLBACK after one warning.
          Logger.getInstance(BackendToolWindowModeProvider::class.java).warn(e)
          null
        }
      }
    }
  }

  fun getSupportedToolWindowsList() = when {
    // CLion and AppCode share one bundle key; every other product uses the second key.
    PlatformUtils.isCLion() -> SplitBackendBundle.message(decryptString(-1551525277, 1551502133, 82113928200761L.toInt()))
    PlatformUtils.isAppCode() -> SplitBackendBundle.message(decryptString(-1551525277, 1551502133, 82113928200761L.toInt()))
    else -> SplitBackendBundle.message(decryptString(-1551525268, 1551523692, 82113928200761L.toInt()))
  }

  // Decodes an entry of the string table on first use and caches the result
  private fun decryptString(index: Int, seed: Int, key: Int): String {
    // Only the low 16 bits are kept, and the result must fall in 0..24 to index the 25-slot table.
    val slot = (index xor key xor 0x184d) and 0xffff
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The shift is picked by the low byte of the first stored char, read before that char is
      // decoded.
      val shift = when (chars[0].code and 0xff) {
        0 -> 218
        1 -> 169
        2 -> 44
        3 -> 55
        4 -> 214
        5 -> 252
        6 -> 1
        7 -> 170
        8 -> 222
        9 -> 141
        10 -> 61
        11 -> 189
        12 -> 198
        13 -> 97
        14 -> 164
        15 -> 144
        16 -> 35
        17 -> 28
        18 -> 241
        19 -> 62
        20 -> 8
        21 -> 4
        22 -> 188
        23 -> 249
        24 -> 96
        25 -> 213
        26 -> 134
        27 -> 20
        28 -> 87
        29 -> 207
        30 -> 10
        31 -> 93
        32 -> 65
        33 -> 25
        34 -> 47
        35 -> 245
        36 -> 45
        37 -> 88
        38 -> 175
        39 -> 240
        40 -> 156
        41 -> 173
        42 -> 95
        43 -> 70
        44 -> 5
        45 -> 186
        46 -> 142
        47 -> 158
        48 -> 22
        49 -> 117
        50 -> 29
        51 -> 59
        52 -> 51
        53 -> 202
        54 -> 128
        55 -> 120
        56 -> 204
        57 -> 129
        58 -> 27
        59 -> 146
        60 -> 238
        61 -> 225
        62 -> 69
        63 -> 106
        64 -> 193
        65 -> 126
        66 -> 3
        67 -> 191
        68 -> 179
        69 -> 52
        70 -> 176
        71 -> 178
        72 -> 64
        73 -> 75
        74 -> 167
        75 -> 7
        76 -> 184
        77 -> 208
        78 -> 255
        79 -> 212
        80 -> 195
        81 -> 248
        82 -> 148
        83 -> 246
        84 -> 226
        85 -> 118
        86 -> 192
        87 -> 6
        88 -> 11
        89 -> 210
        90 -> 197
        91 -> 253
        92 -> 250
        93 -> 125
        94 -> 2
        95 -> 187
        96 -> 205
        97 -> 182
        98 -> 211
        99 -> 101
        100 -> 123
        101 -> 89
        102 -> 30
        103 -> 43
        104 -> 215
        105 -> 149
        106 -> 200
        107 -> 251
        108 -> 105
        109 -> 124
        110 -> 122
        111 -> 107
        112 -> 114
        113 -> 201
        114 -> 159
        115 -> 41
        116 -> 230
        117 -> 77
        118 -> 232
        119 -> 228
        120 -> 36
        121 -> 154
        122 -> 91
        123 -> 50
        124 -> 138
        125 -> 160
        126 -> 102
        127 -> 199
        128 -> 151
        129 -> 33
        130 -> 99
        131 -> 74
        132 -> 110
        133 -> 130
        134 -> 83
        135 -> 108
        136 -> 15
        137 -> 92
        138 -> 190
        139 -> 31
        140 -> 247
        141 -> 223
        142 -> 171
        143 -> 81
        144 -> 203
        145 -> 227
        146 -> 71
        147 -> 32
        148 -> 221
        149 -> 254
        150 -> 243
        151 -> 111
        152 -> 23
        153 -> 68
        154 -> 139
        155 -> 140
        156 -> 181
        157 -> 172
        158 -> 100
        159 -> 127
        160 -> 177
        161 -> 166
        162 -> 40
        163 -> 237
        164 -> 82
        165 -> 53
        166 -> 244
        167 -> 109
        168 -> 121
        169 -> 145
        170 -> 24
        171 -> 78
        172 -> 157
        173 -> 73
        174 -> 21
        175 -> 85
        176 -> 18
        177 -> 17
        178 -> 46
        179 -> 165
        180 -> 155
        181 -> 185
        182 -> 67
        183 -> 14
        184 -> 103
        185 -> 57
        186 -> 183
        187 -> 135
        188 -> 49
        189 -> 84
        190 -> 209
        191 -> 161
        192 -> 163
        193 -> 143
        194 -> 196
        195 -> 19
        196 -> 98
        197 -> 37
        198 -> 216
        199 -> 9
        200 -> 131
        201 -> 38
        202 -> 150
        203 -> 152
        204 -> 63
        205 -> 0
        206 -> 72
        207 -> 180
        208 -> 174
        209 -> 39
        210 -> 112
        211 -> 60
        212 -> 115
        213 -> 219
        214 -> 80
        215 -> 79
        216 -> 194
        217 -> 13
        218 -> 90
        219 -> 224
        220 -> 54
        221 -> 16
        222 -> 229
        223 -> 220
        224 -> 104
        225 -> 116
        226 -> 58
        227 -> 168
        228 -> 239
        229 -> 113
        230 -> 48
        231 -> 86
        232 -> 233
        233 -> 234
        234 -> 76
        235 -> 162
        236 -> 236
        237 -> 34
        238 -> 26
        239 -> 217
        240 -> 147
        241 -> 66
        242 -> 153
        243 -> 242
        244 -> 119
        245 -> 206
        246 -> 137
        247 -> 94
        248 -> 132
        249 -> 12
        250 -> 235
        251 -> 133
        252 -> 136
        253 -> 42
        254 -> 231
        else -> 56
      }
      // The low byte of seed xor key seeds the even-position key, reduced modulo 256: a low byte
      // of 10 with shift 44 gives 10 - 44 = -34, then 222.
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The second byte of seed xor key seeds the odd-position key in the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions each keep a running key, so every char depends on all earlier
      // decoded chars of the same parity and must be decoded in order.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then mixed with the char just decoded;
          // a key of 1 rotates to 32 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Later calls with the same slot return this cached, interned string without decoding again.
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }
}
