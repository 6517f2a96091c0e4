// Stand-in for the host's protocol layer: keeps a client's copy of a document in step through the patch engine.
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.requests.PatchEngine

open class PatchEngineDocumentSynchronizer(val id: RdDocumentId, val document: Document, private val engine: PatchEngine) {
  /** Sends the whole text as the first change of the document. */
  fun sendInitialTextChange() { engine.addChange(id to document.text) }
}
