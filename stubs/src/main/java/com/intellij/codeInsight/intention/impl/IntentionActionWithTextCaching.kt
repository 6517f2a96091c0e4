// Stand-in for the host IDE platform: an intention as listed in a menu: its text, options and where it applies.
package com.intellij.codeInsight.intention.impl

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.actionSystem.ShortcutSet

class IntentionActionWithTextCaching(val action: IntentionAction, val optionActions: List<IntentionAction> = emptyList(), val fixOffset: Int = -1) {
  val text: String = action.text

  companion object {
    /** Shortcuts of an intention; the stand-in binds no keys, so none has any. */
    @JvmStatic fun getShortcutSet(action: IntentionAction): ShortcutSet? = null
  }
}
