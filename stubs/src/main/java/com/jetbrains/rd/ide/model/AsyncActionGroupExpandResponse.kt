// Stand-in for the host's protocol models: the children of an expanded group and their presentations.
package com.jetbrains.rd.ide.model

data class AsyncActionGroupExpandResponse(val presentations: List<ActionIdAndPresentationModel>, val children: List<GroupIdAndChildrenModel>)
