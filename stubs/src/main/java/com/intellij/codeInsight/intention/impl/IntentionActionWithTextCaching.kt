// Stand-in for the host IDE platform: an intention as listed in a menu: its text, options and where it applies.
package com.intellij.codeInsight.intention.impl

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.ShortcutSet

class IntentionActionWithTextCaching(val action: IntentionAction, val optionActions: List<IntentionAction> = emptyList(), val fixOffset: Int = -1) {
  val text: String = action.text

  companion object {
    /** Shortcuts of an intention that is also a registered action with shortcuts. */
    @JvmStatic fun getShortcutSet(action: IntentionAction): ShortcutSet? =
      (action as? AnAction)?.let { ActionManager.getInstance().getId(it) }?.let { shortcutsById[it] }

    /** Shortcuts by action id (the keymap of the stand-in). */
    @JvmStatic val shortcutsById: MutableMap<String, ShortcutSet> = java.util.concurrent.ConcurrentHashMap()
  }
}
