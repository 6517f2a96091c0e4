// Stand-in for the host IDE platform: an action a user can invoke.
package com.intellij.openapi.actionSystem

abstract class AnAction @JvmOverloads constructor(val templateText: String? = null) {
  val templatePresentation: Presentation = Presentation(templateText)
  open fun actionPerformed(e: AnActionEvent) {}
  /** Sets [AnActionEvent.presentation] for the current context. */
  open fun update(e: AnActionEvent) {}
  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

  /** The stand-in binds no keys: the shortcuts that would invoke this action while [component] has the focus. */
  fun registerCustomShortcutSet(shortcutSet: ShortcutSet, component: javax.swing.JComponent?) {}
  override fun toString() = templateText ?: javaClass.simpleName
}
