// Stand-in for the host's protocol models: a client asks a group to arrange its visible children.
package com.jetbrains.rd.ide.model

data class AsyncActionRearrangeRequest(val groupId: String, val childIds: List<String>, val place: String)
