// Stand-in for the host IDE platform: the action manager, performing actions with their callbacks.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.AnActionResult

open class ActionManagerEx : ActionManager() {
  /** Runs [performRunnable] for [action]; a failure is the result, not thrown. */
  open fun performWithActionCallbacks(action: AnAction, event: AnActionEvent, performRunnable: Runnable): AnActionResult =
    try { performRunnable.run(); AnActionResult.PERFORMED } catch (e: RuntimeException) { AnActionResult.failed(e) }
}
