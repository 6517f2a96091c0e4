package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdDndTargetType

/** A node of a host project view; [id] names it to the host. */
class ThinClientProjectViewNode(project: Project?, val id: Int?, val descriptor: Descriptor?, val virtualFile: VirtualFile?,
                                val nodes: List<ThinClientProjectViewNode> = emptyList()) : AbstractTreeNode<Int?>(project, id) {
  /** What the host says of the node. */
  class Descriptor(val text: String, val dndTargetType: RdDndTargetType)

  override fun getChildren(): Collection<AbstractTreeNode<*>> = nodes

  override fun toString(): String = descriptor?.text ?: id.toString()
}
