package com.jetbrains.rdserver.actions

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.client.ClientProjectSession

/** The nodes a client has selected in its project view. */
class BackendProjectViewSelection(private val nodes: List<AbstractTreeNode<*>>) {
  fun getNodes(session: ClientProjectSession): List<AbstractTreeNode<*>> =
    nodes.filter { it.project == null || it.project == session.project }
}

object BackendDataKeys {
  val PROJECT_SESSION: DataKey<ClientProjectSession> = DataKey.create("backend.projectSession")
  val PROJECT_VIEW_SELECTION: DataKey<BackendProjectViewSelection> = DataKey.create("backend.projectViewSelection")
}
