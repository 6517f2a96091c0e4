/*
 * Restricts which ModCommand kinds a guest client session may run, both interactively and in
 * batch; for a guest, any command outside the allowed set is replaced by one prebuilt error
 * command before being passed to the base executor. Non-guest callers, and callers with no app
 * session, always reach the base executor with their own command unchanged. Interactive and batch
 * checks differ only for ModEditOptions and ModShowConflicts. A companion string table, filled in
 * its initializer and resolved per index by decryptString with caching, supplies the message and
 * registry key.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModEditOptions
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModMoveFile
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

class RemoteModCommandExecutor : ModCommandExecutorImpl() {

    /**
     * Built once per executor; the companion initializer has already filled the string table by
     * the time this runs.
     */
    private val commandIsNotAvailable: ModCommand =
      ModCommand.error(SplitBackendBundle.message(decryptString(1667570453, -1667574702, 82156761824074L.toInt())))

    /**
     * The guest check uses the editor's client id when an editor is given, so the decision follows
     * the editor's owner rather than the calling thread's client.
     */
    override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
        if (!isGuest(editor) || command.isAvailableForInteractive) {
            super.executeInteractively(context, command, editor)
        }
        else {
            super.executeInteractively(context, commandIsNotAvailable, editor)
        }
    }

    /**
     * A composite command passes only if every nested command passes, recursively; one
     * ModUpdateSystemOptions anywhere inside rejects the whole composite. With no else branch,
     * adding a ModCommand subtype that isn't listed here stops this when from compiling until it
     * is classified.
     */
    private val ModCommand.isAvailableForInteractive: Boolean
        get() = when (this) {
            is ModUpdateFileText, is ModDisplayMessage, is ModNavigate, is ModStartRename,
            is ModStartTemplate, is ModHighlight, is ModCreateFile, is ModDeleteFile,
            is ModUpdateReferences, is ModMoveFile, is ModNothing, is ModOpenUrl,
            is ModCopyToClipboard, is ModChooseAction ->
              true

            is ModEditOptions ->
                canShowDialog

            is ModShowConflicts ->
                canShowDialog

            is ModUpdateSystemOptions ->
                false

            is ModCompositeCommand ->
                this.commands.all { it.isAvailableForInteractive }
        }


    /**
     * A getter, so the registry value is read on every check and a change takes effect without
     * recreating the executor.
     */
    private val canShowDialog: Boolean
        get() = Registry.`is`(decryptString(-1210665832, 1210651244, 5017732453573L.toInt()))

    /**
     * No editor is available here, so the guest check falls back to ClientId.current.
     */
    override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
        return if (!isGuest() || command.isAvailableForBatch) {
            super.executeInBatch(context, command)
        }
        else {
            super.executeInBatch(context, commandIsNotAvailable)
        }
    }

    /**
     * Unlike the interactive rule, ModShowConflicts and ModEditOptions are always accepted here,
     * regardless of the registry flag.
     */
    private val ModCommand.isAvailableForBatch: Boolean
        get() = when (this) {
            is ModUpdateFileText, is ModDisplayMessage, is ModNavigate, is ModStartRename,
            is ModStartTemplate, is ModHighlight, is ModCreateFile, is ModDeleteFile,
            is ModUpdateReferences, is ModMoveFile, is ModNothing, is ModOpenUrl,
            is ModCopyToClipboard, is ModChooseAction, is ModShowConflicts,
            is ModEditOptions ->
              true

            is ModUpdateSystemOptions ->
                false

            is ModCompositeCommand ->
                this.commands.all { it.isAvailableForBatch }
        }

    /**
     * Resolves a client id from the editor if present, otherwise the current one, then looks up
     * its app session; when no session is found the result is false, so the caller is treated as a
     * non-guest.
     */
    private fun isGuest(editor: Editor? = null): Boolean =
        (editor?.let { ClientEditorManager.getClientId(it) } ?: ClientId.current)
          .let { ClientSessionsManager.getAppSession(it) }
          ?.isGuest ?: false

    companion object {
        // Per-position masks applied while splitting the packed string data.
        private val CHUNK_MASKS = intArrayOf(43, 90, 83, 29, 33, 76, 70)

        // Substitution table selected by the first char of an encrypted string.
        private val KEY_TABLE = intArrayOf(
            189, 124, 248, 34, 142, 62, 13, 4, 238, 201, 243, 169, 118, 204, 228, 153,
            103, 35, 39, 23, 162, 160, 2, 222, 67, 99, 155, 91, 54, 235, 113, 173,
            135, 250, 24, 12, 192, 165, 177, 11, 15, 126, 72, 128, 102, 205, 77, 194,
            73, 95, 146, 55, 19, 203, 133, 253, 187, 60, 63, 96, 161, 29, 16, 190,
            132, 84, 110, 127, 119, 90, 51, 175, 36, 50, 89, 116, 178, 101, 200, 167,
            197, 252, 154, 148, 26, 117, 98, 163, 46, 229, 198, 129, 236, 143, 141, 33,
            71, 100, 109, 49, 37, 239, 134, 123, 27, 18, 58, 179, 8, 156, 138, 83,
            191, 151, 244, 140, 121, 69, 221, 31, 171, 80, 144, 45, 78, 158, 223, 108,
            230, 47, 149, 57, 226, 61, 94, 170, 32, 10, 79, 193, 97, 188, 30, 14,
            150, 214, 41, 254, 112, 17, 218, 215, 174, 111, 225, 232, 255, 219, 130, 196,
            185, 106, 246, 216, 6, 211, 21, 195, 212, 66, 176, 120, 48, 5, 245, 65,
            208, 93, 157, 186, 137, 22, 231, 86, 136, 43, 76, 237, 85, 56, 164, 249,
            210, 122, 82, 147, 42, 184, 104, 227, 199, 159, 233, 88, 181, 52, 131, 168,
            207, 114, 92, 9, 152, 25, 44, 166, 172, 3, 105, 115, 202, 247, 220, 251,
            209, 38, 224, 182, 139, 234, 180, 70, 68, 1, 7, 74, 240, 242, 64, 0,
            206, 20, 183, 40, 87, 213, 145, 81, 59, 125, 217, 75, 28, 53, 241, 107
        )

        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        init {
            // Eleven slots cover both blocks together; count runs across the first and second
            // block without resetting.
            val strings = arrayOfNulls<String>(11)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 26
            var offset = -1
            var key = 124
            var secondPart = false
            // Each chunk is prefixed by its length; two packed blocks are read one after another.
            while (true) {
                // The pre-increment steps past the length char that precedes each chunk; starting
                // offset at -1 makes the first chunk begin at index 0.
                offset++
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                var j = 0
                do {
                    // Each char is XORed with the block key combined with a mask chosen by
                    // position mod 7, e.g. j=8 with key 124 uses 124 xor 90 = 38.
                    chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
                    j++
                } while (j < chars.size)
                strings[count++] = String(chars).intern()
                offset += chunkLength
                if (offset < dataLength) {
                    // The char right after a chunk holds the length of the next chunk.
                    chunkLength = data[offset].code
                    continue
                }
                // The first time a block runs out, state is reset for the second block with its
                // own key and first chunk length; running out a second time ends the loop.
                if (secondPart) {
                    break
                }
                data = ""
                dataLength = data.length
                chunkLength = 19
                offset = -1
                key = 61
                secondPart = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(11)
        }

        private fun decryptString(slot: Int, key: Int, seed: Int): String {
            // Only the low 16 bits select the slot, and callers must arrive at 0..10 to stay
            // inside the eleven-entry arrays.
            val index = (slot xor seed xor 0xffffa05f.toInt()) and 0xffff
            // Each slot is decoded at most once; later calls return the cached interned string.
            decryptedStrings[index]?.let { return it }
            val chars = encryptedStrings[index]!!.toCharArray()
            // The first stored char selects a table entry that is subtracted from both running
            // keys.
            val base = KEY_TABLE[chars[0].code and 0xff]
            val mixed = key xor seed
            // Wraps below zero into 0..255, e.g. a low byte of 16 with base 200 gives -184 + 256 =
            // 72.
            var evenKey = (mixed and 0xff) - base
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - base
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate keys; after each char, its key is rotated right
            // by 3 within 8 bits and XORed with the decoded char, so 72 rotates to 9 before that
            // XOR.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                }
                else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            val result = String(chars).intern()
            decryptedStrings[index] = result
            return result
        }
    }
}
