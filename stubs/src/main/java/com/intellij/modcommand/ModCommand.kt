// Stand-in for the host IDE platform: a change an intention or quick fix makes, described before it is applied.
package com.intellij.modcommand

sealed interface ModCommand {
  companion object {
    @JvmStatic fun error(message: String): ModCommand = ModDisplayMessage(message, ModDisplayMessage.MessageKind.ERROR)
    @JvmStatic fun info(message: String): ModCommand = ModDisplayMessage(message, ModDisplayMessage.MessageKind.INFORMATION)
  }
}
