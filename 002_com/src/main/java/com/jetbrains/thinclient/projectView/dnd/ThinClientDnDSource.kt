package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDSource
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.Point

/** Drags the selected nodes of the pane. */
class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) : DnDSource {
  private fun selectedIds() = pane.getSelectedNodes(ThinClientProjectViewNode::class.java).mapNotNull { it.id }

  override fun canStartDragging(action: DnDAction, dragOrigin: Point): Boolean = selectedIds().isNotEmpty()

  override fun startDragging(action: DnDAction, dragOrigin: Point): Any = ThinClientDndAttachedObject.ProjectViewItems(selectedIds())
}
