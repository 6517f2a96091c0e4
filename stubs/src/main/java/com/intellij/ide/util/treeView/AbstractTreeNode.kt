// Stand-in for the host IDE platform: a node of a tree view, showing a value.
package com.intellij.ide.util.treeView

import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable

abstract class AbstractTreeNode<T>(val project: Project?, open val value: T) : Navigatable {
  abstract fun getChildren(): Collection<AbstractTreeNode<*>>
}
