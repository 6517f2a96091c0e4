// Stand-in for the host's protocol models: the id of an editor shown on a client, with its document.
package com.jetbrains.rd.ide.model

data class TextControlId(val documentId: RdDocumentId, val editorId: Int) {
  constructor(documentId: String, editorId: Int) : this(RdDocumentId(documentId), editorId)
}
