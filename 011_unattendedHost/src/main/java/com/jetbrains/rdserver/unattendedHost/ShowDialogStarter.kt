package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.application.ModernApplicationStarter

/** Opens a dialog or settings page that a command line names (its second argument). */
class ShowDialogStarter : ModernApplicationStarter() {
  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    ShowDialogStarterProcessExternalCommandLine(args.getOrNull(1), this).process()

  override suspend fun start(args: List<String>) {
    processExternalCommandLine(args, null).message?.let { println(it) }
  }

  /** Performs the action registered under [actionId]. */
  fun invokeAction(actionId: String) {
    val action = ActionManager.getInstance().getAction(actionId) ?: error("no action '$actionId'")
    action.actionPerformed(AnActionEvent(DataContext.EMPTY_CONTEXT, javaClass.simpleName))
  }
}
