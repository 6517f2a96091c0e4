// Stand-in for the host IDE platform: applies mod commands (an application service the host may replace).
package com.intellij.modcommand

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.Editor

interface ModCommandExecutor {
  /** The outcome of a batch run: success, or the error message. */
  sealed interface BatchExecutionResult {
    val message: String?
  }

  enum class Result(override val message: String? = null) : BatchExecutionResult { SUCCESS, INTERACTIVE, CONFLICTS, ABORT, NOTHING }

  class Error(override val message: String) : BatchExecutionResult

  fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?)
  fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult

  companion object {
    @JvmStatic fun getInstance(): ModCommandExecutor = ApplicationManager.getApplication().getService(ModCommandExecutor::class.java)
  }
}
