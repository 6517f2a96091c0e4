/*
 * Binds two quick-doc protocol calls to handlers on the host. Each handler looks up the client's
 * editor and its PSI file, and returns an already-completed null task if either is missing.
 * Otherwise it runs the lookup as a non-blocking read action on the application executor and
 * returns a pending RdTask. The read action waits for committed documents and smart mode, and is
 * cancelled when the call's lifetime ends or the file stops being valid. Its result is set into
 * the pending task on the UI thread, and QuickDocHostStrings supplies the decoded prefixes for the
 * timing debug logs.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.psi.PsiDocumentManager
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.HoverTooltip
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.editors.BackendEditorHost

/**
 * Wraps a host and registers its handlers on the session's protocol model when invoked.
 */
internal class BackendEditorMouseHoverPopupHostSetup(private val host: BackendEditorMouseHoverPopupHost) {
  operator fun invoke() {
    host.session.protocolModel.quickDocHostModel.run {
      // The request for startQuickDocSession is destructured into editor id and offset, while
      // calcHoverTooltip reads the same two fields by name.
      startQuickDocSession.set { lifetime, (editorId, offset) -> host.startQuickDocSessionHandler(lifetime, editorId, offset) }
      calcHoverTooltip.set { lifetime, request -> host.calcHoverTooltipHandler(lifetime, request.editorId, request.offset) }
    }
  }

  private fun BackendEditorMouseHoverPopupHost.startQuickDocSessionHandler(lifetime: Lifetime,
                                                                           id: TextControlId,
                                                                           elementOffset: Int): RdTask<QuickDocSession?> {
    // Returned at once and completed later from finishOnUiThread, so the protocol caller is not
    // blocked by the read action.
    val task = RdTask<QuickDocSession?>()
    // An editor this host does not own gives a completed null result rather than an error.
    val editor = BackendEditorHost.getInstance(session.appSession).tryGetOwnRemoteEditor(id)
                 ?: return RdTask.fromResult(null)
    val file = PsiDocumentManager.getInstance(project).getPsiFile(editor.document)
               ?: return (RdTask.fromResult(null))
    // withDocumentsCommitted makes the PSI match the document text at the offset. expireWith links
    // the work to the call's lifetime so cancelling the call drops it, expireWhen stops it once
    // the file is invalid, and inSmartMode defers it until indexing ends.
    val bgtBuilder = ReadAction.nonBlocking<QuickDocSession> {
      // Wall-clock milliseconds around getQuickDocSession are used only for the debug log.
      val start = System.currentTimeMillis()
      val quickDocSession = getQuickDocSession(editor, id, elementOffset)
      val end = System.currentTimeMillis()
      logger.debug(QuickDocHostStrings.decode(89216332, -89211032, 89199339) + (end - start))
      quickDocSession
    }
      .withDocumentsCommitted(project)
      .expireWith(lifetime.createNestedDisposable())
      .expireWhen { !file.isValid }
      .inSmartMode(project)
    // Submitted to the shared application executor, with the result delivered under the default
    // modality state.
    bgtBuilder
      .finishOnUiThread(ModalityState.defaultModalityState()) { task.set(it) }
      .submit(AppExecutorUtil.getAppExecutorService())
    return task
  }

  private fun BackendEditorMouseHoverPopupHost.calcHoverTooltipHandler(
    lifetime: Lifetime,
    editorId: TextControlId,
    elementOffset: Int
  ): RdTask<HoverTooltip?> {
    // Same flow as startQuickDocSessionHandler, except that the resolved PSI file is also passed
    // into getHoverTooltip.
    val task = RdTask<HoverTooltip?>()
    val editor = BackendEditorHost.getInstance(session.appSession).tryGetOwnRemoteEditor(editorId)
                 ?: return RdTask.fromResult(null)
    val file = PsiDocumentManager.getInstance(project).getPsiFile(editor.document)
               ?: return (RdTask.fromResult(null))

    // A null tooltip from getHoverTooltip is passed through to the client as a null result.
    val bgtBuilder = ReadAction.nonBlocking<HoverTooltip?> {
      val start = System.currentTimeMillis()
      val tooltip = getHoverTooltip(editor, file, elementOffset)
      val end = System.currentTimeMillis()
      logger.debug(QuickDocHostStrings.decode(156046754, -156054754, 156062214) + (end - start))
      tooltip
    }
      .withDocumentsCommitted(project)
      .expireWith(lifetime.createNestedDisposable())
      .expireWhen { !file.isValid }
      .inSmartMode(project)

    bgtBuilder
      .finishOnUiThread(ModalityState.defaultModalityState()) { task.set(it) }
      .submit(AppExecutorUtil.getAppExecutorService())

    return task
  }
}

// Decodes strings that are stored in encoded form.
private object QuickDocHostStrings {
  /**
   * In init, the character at chunk position j is XORed with 40 xor MASKS[j % 7].
   */
  private val MASKS = intArrayOf(52, 27, 24, 78, 91, 98, 105)
  private val SEEDS = intArrayOf(
    229, 225, 94, 136, 149, 132, 126, 188, 156, 147,
    58, 54, 163, 226, 144, 209, 76, 118, 5, 200,
    194, 4, 106, 157, 84, 51, 72, 79, 222, 21,
    10, 228, 167, 2, 251, 66, 248, 244, 35, 96,
    215, 198, 131, 86, 67, 105, 192, 80, 174, 26,
    81, 56, 29, 99, 82, 155, 179, 138, 233, 33,
    18, 206, 139, 159, 247, 154, 224, 123, 70, 92,
    231, 213, 175, 73, 38, 218, 186, 171, 232, 190,
    160, 117, 25, 6, 148, 170, 185, 7, 74, 130,
    230, 176, 43, 128, 196, 75, 203, 227, 64, 34,
    55, 204, 216, 146, 109, 183, 122, 13, 46, 223,
    143, 140, 239, 151, 202, 8, 164, 193, 45, 135,
    195, 101, 44, 129, 234, 100, 53, 27, 137, 16,
    89, 173, 40, 208, 83, 177, 114, 115, 87, 212,
    95, 184, 207, 93, 104, 103, 3, 78, 191, 161,
    102, 11, 217, 111, 252, 63, 249, 50, 0, 119,
    235, 127, 121, 214, 187, 60, 141, 22, 15, 169,
    90, 62, 242, 39, 153, 113, 152, 41, 165, 65,
    28, 31, 168, 162, 142, 32, 98, 178, 150, 181,
    246, 253, 236, 12, 108, 124, 158, 61, 125, 189,
    17, 69, 166, 24, 221, 241, 68, 243, 245, 211,
    182, 238, 23, 88, 30, 48, 199, 254, 77, 52,
    255, 36, 145, 112, 240, 19, 14, 1, 250, 110,
    197, 107, 85, 42, 71, 59, 201, 220, 97, 57,
    219, 20, 133, 134, 237, 205, 9, 116, 91, 120,
    47, 210, 49, 180, 37, 172
  )
  /**
   * Each array has three slots: encoded is filled by init, and decoded caches results per slot.
   */
  private val encoded = arrayOfNulls<String>(3)
  private val decoded = arrayOfNulls<String>(3)

  /**
   * Splits data into consecutive chunks. The first chunk's length comes from a fixed character
   * code, and each later length is read from the character just after the previous chunk. Each
   * chunk is unmasked and stored in the next encoded slot.
   */
  init {
    val data = ""
    var count = 0
    var position = -1
    var chunkLength = '/'.code
    while (true) {
      position++
      val chars = data.substring(position, position + chunkLength).toCharArray()
      var j = 0
      do {
        chars[j] = (chars[j].code xor (40 xor MASKS[j % 7])).toChar()
        j++
      } while (j < chars.size)
      encoded[count++] = String(chars).intern()
      position += chunkLength
      if (position >= data.length) break
      chunkLength = data[position].code
    }
  }

  fun decode(index: Int, key: Int, salt: Int): String {
    // The slot comes from index xor salt xor a constant, kept to 16 bits; it must fall within the
    // three slots.
    val slot = (index xor salt xor 0x47a6) and 0xffff
    // A slot is decoded only on its first request; later calls return the cached string.
    if (decoded[slot] == null) {
      val chars = encoded[slot]!!.toCharArray()
      val seed = SEEDS[chars[0].code and 0xff]
      // The low byte and the next byte of key xor salt become the starting values for even and odd
      // positions. Each is reduced by a seed looked up from the first encoded character.
      val mixed = key xor salt
      var even = (mixed and 0xff) - seed
      // Wraps the subtraction back into 0..255.
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - seed
      if (odd < 0) odd += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor even).toChar()
          // Rotates right by 3 within 8 bits, then mixes in the just-decoded character, so each
          // character depends on earlier ones of the same parity.
          even = ((even ushr 3 or (even shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor odd).toChar()
          odd = ((odd ushr 3 or (odd shl 5)) xor chars[j].code) and 0xff
        }
      }
      decoded[slot] = String(chars).intern()
    }
    return decoded[slot]!!
  }
}
