/*
 * Merges the module and extension data the backend reports over RPC with what the frontend
 * collects from its own plugin descriptor into one ModulesInfo. Modules are matched by name and
 * typed COMMON, BE or FE by which sides have them, and each extension is re-flagged for whether
 * that type is allowed where it runs. Missing mandatory extensions are matched by extension point
 * name and filtered. The init block fills a private string table, and decode turns its entries
 * into text on demand.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ExtensionInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleType
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.WhereItRuns
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {
  /**
   * Raw table entries, stored by init in order, so the slot number is the position of the chunk.
   */
  private val encodedStrings: Array<String?> = arrayOfNulls(3)
  /**
   * Decoded text cached by the same slot as encodedStrings.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(3)

  // per-string offsets, picked by the first char of an encoded string
  private val decodeOffsets = intArrayOf(
    110, 168, 237, 40, 93, 97, 49, 4, 214, 83, 199, 160, 158, 137, 92, 175,
    48, 38, 134, 244, 165, 245, 52, 29, 100, 101, 249, 138, 87, 44, 153, 14,
    203, 41, 9, 218, 122, 226, 255, 183, 24, 90, 159, 223, 123, 77, 89, 135,
    18, 91, 21, 67, 39, 198, 125, 174, 112, 225, 69, 51, 254, 133, 127, 31,
    61, 86, 147, 37, 232, 140, 79, 229, 74, 182, 32, 252, 95, 235, 186, 98,
    142, 243, 96, 187, 121, 63, 64, 164, 94, 7, 99, 177, 62, 220, 166, 65,
    30, 234, 8, 130, 200, 5, 185, 236, 55, 253, 15, 178, 156, 155, 206, 197,
    54, 119, 46, 58, 172, 104, 108, 56, 47, 11, 81, 16, 205, 163, 60, 73,
    80, 115, 184, 10, 240, 231, 181, 113, 161, 35, 78, 109, 146, 105, 117, 43,
    76, 27, 70, 22, 208, 150, 247, 1, 246, 53, 19, 107, 34, 111, 167, 148,
    188, 224, 3, 129, 72, 116, 219, 149, 136, 45, 2, 126, 59, 179, 222, 151,
    57, 131, 170, 210, 0, 75, 215, 103, 114, 12, 20, 154, 221, 106, 82, 85,
    212, 152, 207, 171, 180, 84, 128, 201, 42, 139, 194, 33, 88, 217, 26, 132,
    213, 239, 209, 145, 157, 17, 23, 13, 227, 228, 162, 120, 66, 68, 28, 248,
    233, 202, 102, 124, 241, 238, 169, 144, 196, 191, 230, 211, 36, 189, 25, 143,
    173, 251, 193, 216, 204, 195, 50, 192, 118, 141, 242, 71, 176, 250, 6, 190,
  )

  init {
    // unpacks length-prefixed chunks, each xor-masked with a repeating 7-value key
    val packed = ""
    var index = 0
    // Only the first chunk has a fixed length of 8; each later length is the code of the character
    // after the previous chunk.
    var chunkLength = 8
    var offset = -1
    while (true) {
      // Steps past the length character, or from -1 to 0 for the first chunk.
      offset++
      val chars = packed.substring(offset, offset + chunkLength).toCharArray()
      for (i in chars.indices) {
        // The mask depends only on the position in the chunk, so position 8 reuses the position 1
        // value of 121; each value is xored with 16 first.
        val mask = when (i % 7) {
          0 -> 108
          1 -> 121
          2 -> 41
          3 -> 125
          4 -> 19
          5 -> 72
          else -> 112
        }
        chars[i] = (chars[i].code xor (16 xor mask)).toChar()
      }
      encodedStrings[index++] = String(chars).intern()
      offset += chunkLength
      if (offset >= packed.length) break
      chunkLength = packed[offset].code
    }
  }

  suspend fun collectAllModulesInfo(
    frontendPluginDescriptor: IdeaPluginDescriptor,
    backendPluginId: String,
  ): ModulesInfo {
    // Truncated to Int, and it must match the key decode uses to pick slots and mix seeds.
    val key = 35871251603338L.toInt()

    val info = RdLanguageSplitRpc.getInstance().getModulesInfo(backendPluginId)
    // Built with type FE, the frontend side of what the RPC call returns for the backend.
    val frontendInfo = RdLanguageSplitHelper(ModuleType.FE)
      .collectModulesInfo(frontendPluginDescriptor)

    val modulesBothSides = mutableListOf<ModuleInfo>()
    // associateBy keeps the last module when names repeat.
    val infoModulesByNameMap = info.modules.associateBy { it.moduleName }
    val frontendInfoModulesByNameMap = frontendInfo.modules.associateBy { it.moduleName }
    // The union keeps backend names first, then names found only on the frontend, and that sets
    // the output order.
    for (moduleName in (infoModulesByNameMap.keys + frontendInfoModulesByNameMap.keys)) {
      // The else branch cannot match a name taken from the union; its message is built from two
      // decoded table entries.
      val type = when {
        infoModulesByNameMap.containsKey(moduleName)  &&  frontendInfoModulesByNameMap.containsKey(moduleName) -> ModuleType.COMMON
        infoModulesByNameMap.containsKey(moduleName) -> ModuleType.BE
        frontendInfoModulesByNameMap.containsKey(moduleName) -> ModuleType.FE
        else -> error(decode(315223350 + 19532, 315223350 + 5836, key) + moduleName + decode(315223350 + 19533, 315223350 + 25267, key))
      }
      // Prefers the backend's copy when both sides have the module; the !! holds because the name
      // came from one of the maps.
      val moduleNotSplitUnspecifiedExtensions = infoModulesByNameMap[moduleName]
        ?: frontendInfoModulesByNameMap[moduleName]!!
      val moduleSplitSpecifiedExtensions = ModuleInfo(
        moduleNotSplitUnspecifiedExtensions.moduleName,
        type,
        moduleNotSplitUnspecifiedExtensions.extensions.map {
          ExtensionInfo(
            it.epName,
            it.whereItRuns,
            type in it.whereItRuns.allowedTypes,
            it.severity,
            it.implementationList
          )
        }
      )
      modulesBothSides.add(moduleSplitSpecifiedExtensions)
    }

    val extensionsBothSides = mutableListOf<ExtensionInfo>()
    val extensionInfoByNameMap = info.missingMandatoryExtensions.associateBy { it.epName }
    val frontendExtensionInfoByNameMap = frontendInfo.missingMandatoryExtensions.associateBy { it.epName }
    for (epName in (extensionInfoByNameMap.keys + frontendExtensionInfoByNameMap.keys)) {
      // The backend's entry wins when both sides report the same extension point.
      val extension = extensionInfoByNameMap[epName]
        ?: frontendExtensionInfoByNameMap[epName]!!

      // extensions marked as COMMON are reported only if missing on both sides;
      // all others are always reported
      if (
        extension.whereItRuns != WhereItRuns.COMMON ||
        extensionInfoByNameMap.containsKey(epName) && frontendExtensionInfoByNameMap.containsKey(epName)
      ) {
        extensionsBothSides += extension
      }
    }

    return ModulesInfo(
      modulesBothSides,
      extensionsBothSides,
    )
  }

  // decodes and caches one entry of the string table
  private fun decode(id: Int, seed: Int, key: Int): String {
    // The low 16 bits of id, key and the constant xored together give the slot, which must index
    // one of the three entries.
    val slot = (id xor key xor 0xffffa608.toInt()) and 0xffff
    decodedStrings[slot]?.let { return it }
    val chars = encodedStrings[slot]!!.toCharArray()
    // The low byte of the first character picks the offset.
    val offset = decodeOffsets[chars[0].code and 0xff]
    val mixed = seed xor key
    // The key byte minus the offset wraps into 0..255, so with a low byte of 10 and an offset of
    // 40 the result is 226.
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) oddKey += 256
    // Even and odd positions use separate rolling keys, each rotated right by 3 within a byte and
    // xored with the character just decoded, so 1 becomes 32 before the xor.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      } else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // Later calls for this slot return the cache without decoding again.
    decodedStrings[slot] = String(chars).intern()
    return decodedStrings[slot]!!
  }
}
