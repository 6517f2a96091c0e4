// Stand-in for the host IDE platform: runs the intention a user chose.
package com.intellij.codeInsight.intention.impl

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiFile

object ShowIntentionActionsHandler {
  /** Invokes [action] if it is available; true when it ran. */
  @JvmStatic fun chooseActionAndInvoke(file: PsiFile, editor: Editor?, action: IntentionAction, commandName: String): Boolean {
    if (!action.isAvailable(file.project, editor, file)) return false
    action.invoke(file.project, editor, file)
    return true
  }
}
