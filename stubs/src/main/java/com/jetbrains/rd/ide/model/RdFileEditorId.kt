// Stand-in for the host's protocol models: the id of a file editor shown on a client.
package com.jetbrains.rd.ide.model

data class RdFileEditorId(val id: Int)
