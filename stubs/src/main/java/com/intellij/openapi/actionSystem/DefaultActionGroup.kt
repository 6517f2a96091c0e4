// Stand-in for the host IDE platform: an action group with a mutable list of children.
package com.intellij.openapi.actionSystem

open class DefaultActionGroup(vararg actions: AnAction) : ActionGroup() {
  private val children = actions.toMutableList()

  override fun getChildren(e: AnActionEvent?): Array<AnAction> = children.toTypedArray()
  fun add(action: AnAction) { children += action }
  fun addAll(vararg actions: AnAction) { children += actions }
  fun addAll(actions: Collection<AnAction>) { children += actions }
  fun removeAll() { children.clear() }
}
