// Stand-in for the host IDE platform: tree helpers.
package com.intellij.util.ui.tree

import com.intellij.ui.tree.TreeVisitor
import com.intellij.ui.tree.walk
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.JTree
import javax.swing.tree.TreePath

object TreeUtil {
  /** Lets the tree's keys expand and collapse nodes. */
  @JvmStatic fun installActions(tree: JTree) { tree.toggleClickCount = 2 }

  /** Expands the way to the path the visitor stops at; the promise gives it, or null. */
  @JvmStatic fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath?> {
    val path = tree.model.walk(visitor)
    path?.parentPath?.let { tree.expandPath(it) }
    return Promises.resolvedPromise(path)
  }

  @JvmStatic fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}
