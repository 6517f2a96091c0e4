// Stand-in for the host IDE platform: keeps a selection when its node is removed, by selecting its parent.
package com.intellij.ui.tree

import javax.swing.JTree
import javax.swing.event.TreeSelectionEvent
import javax.swing.event.TreeSelectionListener

class RestoreSelectionListener : TreeSelectionListener {
  override fun valueChanged(event: TreeSelectionEvent) {
    val tree = event.source as? JTree ?: return
    if (tree.selectionCount == 0) event.oldLeadSelectionPath?.parentPath?.let { tree.selectionPath = it }
  }
}
