// Stand-in for the host's protocol models: the id of a project shared with clients.
package com.jetbrains.rd.ide.model

data class RdProjectId(val value: String)
