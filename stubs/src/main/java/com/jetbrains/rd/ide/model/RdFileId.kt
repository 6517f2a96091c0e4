// Stand-in for the host's protocol models: the id of a file shared with a client.
package com.jetbrains.rd.ide.model

data class RdFileId(val id: Int)
