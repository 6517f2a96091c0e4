// Stand-in for the host IDE platform: the default executor of mod commands. The stand-in applies file changes to
// disk; what needs an IDE window (navigation, templates, dialogs) it reports as needing interaction.
package com.intellij.lang.impl.modcommand

import com.intellij.modcommand.*
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.editor.Editor
import java.io.File

open class ModCommandExecutorImpl : ModCommandExecutor {
  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    val result = executeInBatch(context, command)
    if (result is ModCommandExecutor.Error) {
      Notification("ModCommand", "", result.message, NotificationType.ERROR).notify(context.project)
    }
  }

  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult = when (command) {
    is ModNothing -> ModCommandExecutor.Result.NOTHING
    is ModDisplayMessage ->
      if (command.kind == ModDisplayMessage.MessageKind.ERROR) ModCommandExecutor.Error(command.messageText) else ModCommandExecutor.Result.SUCCESS
    is ModCompositeCommand -> command.commands.asSequence().map { executeInBatch(context, it) }
                                .firstOrNull { it is ModCommandExecutor.Error } ?: ModCommandExecutor.Result.SUCCESS
    is ModUpdateFileText -> { File(command.file.path).writeText(command.newText); ModCommandExecutor.Result.SUCCESS }
    is ModCreateFile -> { File(command.path).apply { parentFile?.mkdirs() }.writeText(command.text); ModCommandExecutor.Result.SUCCESS }
    is ModDeleteFile -> { File(command.file.path).delete(); ModCommandExecutor.Result.SUCCESS }
    is ModMoveFile -> { File(command.file.path).renameTo(File(command.targetPath)); ModCommandExecutor.Result.SUCCESS }
    is ModShowConflicts -> ModCommandExecutor.Result.CONFLICTS
    else -> ModCommandExecutor.Result.INTERACTIVE
  }
}
