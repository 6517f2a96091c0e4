// Stand-in for the host IDE platform: a tree model that loads its nodes in the background; here it reads them at once.
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.tree.TreeModel

class AsyncTreeModel(private val model: TreeModel, showLoadingNode: Boolean, parent: Disposable) : TreeModel by model {
  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<javax.swing.tree.TreePath?> = Promises.resolvedPromise(model.walk(visitor))
}
