// Stand-in for the host IDE platform: walks a tree model with a visitor.
package com.intellij.ui.tree

import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The first path the visitor stops at ([TreeVisitor.Action.INTERRUPT]), or null. */
fun TreeModel.walk(visitor: TreeVisitor): TreePath? {
  fun visit(path: TreePath): Pair<TreePath?, Boolean> {
    when (visitor.visit(path)) {
      TreeVisitor.Action.INTERRUPT -> return path to true
      TreeVisitor.Action.SKIP_SIBLINGS -> return null to false
      TreeVisitor.Action.SKIP_CHILDREN -> return null to true
      TreeVisitor.Action.CONTINUE -> {}
    }
    val node = path.lastPathComponent
    for (i in 0 until getChildCount(node)) {
      val (found, goOn) = visit(path.pathByAddingChild(getChild(node, i)))
      if (found != null) return found to true
      if (!goOn) break
    }
    return null to true
  }
  val root = root ?: return null
  return visit(TreePath(root)).first
}
