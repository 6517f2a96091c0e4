// Stand-in for the host's protocol models: the id of a document shared with a client.
package com.jetbrains.rd.ide.model

data class RdDocumentId(val id: String)
