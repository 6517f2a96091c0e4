// Stand-in for the host IDE platform: an action holding child actions.
package com.intellij.openapi.actionSystem

abstract class ActionGroup @JvmOverloads constructor(text: String? = null) : AnAction(text) {
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>
}
