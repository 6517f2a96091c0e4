// Stand-in for the host IDE platform: the result of a command line the application processed.
package com.intellij.ide

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

data class CliResult(val exitCode: Int, val message: String?) {
  companion object {
    @JvmField val OK = CliResult(0, null)
  }
}

/** Hands an external command line to the starter registered under its first argument. */
object CommandLineProcessor {
  class Result(val future: Deferred<CliResult>)

  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): Result {
    val starter = args.firstOrNull()?.let { com.intellij.openapi.application.ApplicationStarter.findStarter(it) }
    val result = when {
      starter == null || !starter.canProcessExternalCommandLine() -> CliResult(1, "no starter can process $args")
      else -> starter.processExternalCommandLine(args, currentDirectory)
    }
    return Result(CompletableDeferred(result))
  }
}

/** Application lifecycle events, published on the application's message bus. */
interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}
  fun appStarted() {}

  companion object {
    @JvmField val TOPIC = com.intellij.util.messages.Topic(AppLifecycleListener::class.java)
  }
}
