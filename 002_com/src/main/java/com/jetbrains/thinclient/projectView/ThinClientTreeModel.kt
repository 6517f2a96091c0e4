package com.jetbrains.thinclient.projectView

import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The tree of a bound host pane. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<TreeModelListener>()

  override fun getRoot(): Any = binding.model.root
  override fun getChild(parent: Any, index: Int): Any = (parent as ThinClientProjectViewNode).nodes[index]
  override fun getChildCount(parent: Any): Int = (parent as ThinClientProjectViewNode).nodes.size
  override fun isLeaf(node: Any): Boolean = (node as ThinClientProjectViewNode).nodes.isEmpty()
  override fun getIndexOfChild(parent: Any?, child: Any?): Int = (parent as? ThinClientProjectViewNode)?.nodes?.indexOf(child) ?: -1
  override fun valueForPathChanged(path: TreePath, newValue: Any?) {}
  override fun addTreeModelListener(l: TreeModelListener) { listeners += l }
  override fun removeTreeModelListener(l: TreeModelListener) { listeners -= l }

  /** Tells the listeners that the whole tree may have changed. */
  fun invalidate() = refresh(listOf(TreePath(root)), true)

  fun runOrInvokeLater(action: () -> Unit) = if (SwingUtilities.isEventDispatchThread()) action() else SwingUtilities.invokeLater(action)

  /** Tells the listeners that the nodes of [paths] changed, with their subtrees when [structure] is set. */
  fun refresh(paths: List<TreePath>, structure: Boolean) = paths.forEach { path ->
    val event = TreeModelEvent(this, path)
    listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
  }
}
