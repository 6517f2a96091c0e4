// Stand-in for the host IDE platform: an action a user can invoke.
package com.intellij.openapi.actionSystem

abstract class AnAction @JvmOverloads constructor(val templateText: String? = null) {
  val templatePresentation: Presentation = Presentation(templateText)
  open fun actionPerformed(e: AnActionEvent) {}
  /** Sets [AnActionEvent.presentation] for the current context. */
  open fun update(e: AnActionEvent) {}
  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

  /** The shortcuts that invoke this action while [component] has the focus. */
  var shortcutSet: ShortcutSet? = null
    private set

  fun registerCustomShortcutSet(shortcutSet: ShortcutSet, component: javax.swing.JComponent?) {
    this.shortcutSet = shortcutSet
    component?.putClientProperty("AnAction.shortcuts." + System.identityHashCode(this), this)
  }
  override fun toString() = templateText ?: javaClass.simpleName
}
