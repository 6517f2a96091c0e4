/*
 * Handles an external command-line request that names a dialog to open in the IDE, and reports the
 * outcome as a CliResult. process compares the requested name with strings that decryptString
 * recovers at run time. A match either passes an action id to the starter or opens the plugin
 * manager or the full settings dialog against the default project; any other name shows an error
 * and returns code 1. The companion object fills encryptedStrings once, during class
 * initialisation, through unpackStrings, and decryptString decodes entries on first use and caches
 * them in a parallel array.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application

/**
 * Holds the dialog name from the command line, which may be null, and the starter whose
 * invokeAction runs the selected action.
 */
internal class ShowDialogStarterProcessExternalCommandLine(
  private val requestedDialog: String?,
  private val starter: ShowDialogStarter,
) {
  /**
   * Every matched branch falls through to CliResult.OK; only the else branch returns a failure.
   */
  suspend fun process(): CliResult {
    // Only the low 32 bits of the literal survive toInt; this value is passed as uiPort to every
    // decryptString call, and together with id it selects a string slot.
    val stringKey = 78037016054347L.toInt()
    // Decoded strings are never null, so a null requestedDialog matches no branch and reaches
    // else.
    when (requestedDialog) {
      // The first three branches differ only in which decoded action id is handed to
      // starter.invokeAction.
      decryptString(-1755289440 - -16627, -1755289440 - -19375, stringKey) -> starter.invokeAction(decryptString(-1755289440 - -16636, -1755289440 - -23631, stringKey))
      decryptString(-1755289440 - -16628, -1755289440 - -25647, stringKey) -> starter.invokeAction(decryptString(-1755289440 - -16637, 1755289440 - 6014, stringKey))
      decryptString(-1755289440 - -16629, 1755289440 - 38530, stringKey) -> starter.invokeAction(decryptString(-1755289440 - -16638, 1755289440 - 9192, stringKey))
      decryptString(-1755289440 - -16630, -1755289440 - -35861, stringKey) -> {
        // Uses the default project, so no project needs to be open.
        application.serviceAsync<ProjectManager>().defaultProject.apply {
          val configurable = PluginManagerConfigurable()
          try {
            ShowSettingsUtil.getInstance().editConfigurable(this, configurable)
          } finally {
            // Runs even if editConfigurable throws, so the configurable's UI resources are always
            // released.
            configurable.disposeUIResources()
          }
        }
      }

      decryptString(-1755289440 - -16631, 1755289440 - 23521, stringKey) -> {
        application.serviceAsync<ProjectManager>().defaultProject.apply {
          // The configurable groups are spread into the vararg parameter of showSettingsDialog.
          ShowSettingsUtil.getInstance().showSettingsDialog(this, *ShowSettingsUtilImpl.getConfigurableGroups(this, true))
        }
      }

      else -> {
        // The second decoded string is used only as a fallback when requestedDialog is null.
        val errorMessage = CodeWithMeUnattendedHostBundle.message(decryptString(-1755289440 - -16635, 1755289440 - 38291, stringKey), requestedDialog ?: decryptString(-1755289440 - -16634, 1755289440 - 13644, stringKey))
        Messages.showErrorDialog(
          errorMessage,
          CommonBundle.message(decryptString(-1755289440 - -16633, -1755289440 - -25868, stringKey))
        )
        // The caller gets exit code 1 with the same text the error dialog showed.
        return CliResult(1, errorMessage)
      }
    }
    return CliResult.OK
  }

  companion object {
    // Maps the first character of an encoded string to the offset subtracted from both seeds.
    private val stringDecodeTables: IntArray =
      intArrayOf(78, 120, 192, 47, 203, 243, 83, 190, 75, 202, 74, 128, 254, 109, 195, 113, 60, 123, 20, 67, 28, 26, 54,
                 17, 229, 136, 36, 85, 155, 64, 215, 62, 25, 142, 172, 90, 21, 98, 213, 207, 201, 70, 108, 51, 208, 35, 225,
                 160, 8, 156, 165, 158, 149, 57, 69, 237, 59, 117, 126, 97, 119, 50, 248, 15, 18, 153, 169, 77, 174, 73, 228,
                 233, 211, 187, 104, 152, 49, 177, 176, 253, 167, 175, 206, 34, 134, 110, 27, 171, 82, 39, 22, 112, 204, 11,
                 230, 72, 76, 246, 86, 79, 42, 191, 55, 135, 217, 106, 210, 23, 131, 0, 103, 151, 247, 138, 45, 40, 196, 185,
                 3, 13, 56, 37, 255, 6, 212, 150, 91, 5, 80, 32, 193, 186, 127, 84, 116, 52, 46, 121, 143, 199, 9, 29, 33,
                 164, 231, 107, 1, 224, 16, 189, 88, 139, 162, 71, 2, 157, 114, 81, 223, 159, 197, 68, 129, 219, 200, 235,
                 111, 63, 170, 236, 194, 94, 173, 124, 66, 19, 178, 141, 53, 93, 130, 92, 183, 58, 89, 205, 12, 146, 166,
                 227, 100, 145, 245, 95, 234, 102, 99, 180, 154, 105, 41, 241, 250, 181, 133, 218, 24, 132, 168, 148, 232,
                 184, 144, 251, 198, 118, 7, 122, 14, 240, 163, 188, 216, 87, 44, 252, 147, 214, 221, 61, 96, 30, 239, 242,
                 65, 226, 125, 4, 10, 38, 238, 137, 179, 101, 115, 140, 244, 43, 182, 249, 161, 31, 209, 222, 48, 220)

    /**
     * Both arrays have 17 slots and share indexes; a decryptedStrings slot stays null until that
     * string is first decoded.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(17)
      // The second call starts at the slot returned by the first, so its chunks follow on rather
      // than overwrite.
      val next = unpackStrings("", 8, 82, strings, 0)
      unpackStrings("", 2, 55, strings, next)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(17)
    }

    // Splits length-prefixed chunks out of the packed data and unmasks them into target from slot start on;
    // returns the next free slot.
    private fun unpackStrings(data: String, firstLength: Int, chunkKey: Int, target: Array<String?>, start: Int): Int {
      val masks = intArrayOf(122, 53, 47, 32, 57, 43, 42)
      var slot = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        var i = 0
        do {
          // The mask cycles every seven characters; for example, index 8 uses masks[1], combined
          // with chunkKey.
          chars[i] = (chars[i].code xor (chunkKey xor masks[i % 7])).toChar()
          i++
        } while (i < chars.size)
        target[slot++] = String(chars).intern()
        position += length
        if (position >= data.length) return slot
        // After each chunk, the next data character gives the length of the following chunk and is
        // then skipped.
        length = data[position].code
        position++
      }
    }

    // Decodes and caches the string selected by id and uiPort; even and odd characters use separate rolling seeds.
    private fun decryptString(
      id: Int, xorKey: Int, uiPort: Int,
    ): String {
      // Keeping only the low 16 bits yields the slot index shared by both arrays.
      val encodedKey = (id xor uiPort xor 0xffffa3dc.toInt()) and Character.MAX_VALUE.code
      if (decryptedStrings[encodedKey] == null) {
        val chars = encryptedStrings[encodedKey]!!.toCharArray()
        // The low byte of the first encoded character picks the offset subtracted from both seeds.
        val decodeVector = stringDecodeTables[(chars[0].code) and 0xFF]
        val xorVector = xorKey xor uiPort
        // If the low byte is 10 and the offset is 30, seed1 becomes -20, then 236 after wrapping.
        var seed1 = (xorVector and 0xFF) - decodeVector
        if (seed1 < 0) {
          seed1 += 256
        }
        // seed2 comes from the second byte of the same value, wrapped into 0..255 the same way.
        var seed2 = ((xorVector and Character.MAX_VALUE.code) ushr 8) - decodeVector
        if (seed2 < 0) {
          seed2 += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor seed1).toChar()
            // The seed is rotated right by 3 within 8 bits and mixed with the decoded character,
            // so each even character depends on the earlier ones; seed 1 rotates to 32.
            seed1 = (((seed1 ushr 3) or (seed1 shl 5)) xor chars[i].code) and 0xFF
          } else {
            chars[i] = (chars[i].code xor seed2).toChar()
            seed2 = (((seed2 ushr 3) or (seed2 shl 5)) xor chars[i].code) and 0xFF
          }
        }
        // Caching means later calls with the same slot skip decoding.
        decryptedStrings[encodedKey] = String(chars).intern()
      }
      return decryptedStrings[encodedKey]!!
    }
  }
}
