/*
 * Wraps another application starter. It drops the first argument and strips remote-dev arguments,
 * then picks a delegate starter named by the first remaining argument and forwards premain and
 * start to it. Both phases first run the matching UnattendedStarterUtil step. start also runs the
 * beforeDelegatingInStart hook before the delegate. External command lines get the same argument
 * cleaning before going to CommandLineProcessor.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.DefaultPortProvider
import com.jetbrains.rdserver.ports.HostPort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

open class UnattendedHostUniversalStarter : ModernApplicationStarter() {

  /**
   * For example, ["a","b","c"] yields stripRemoteDevArguments(["b","c"]).
   */
  private fun getCleanedArguments(args: List<String>): List<String> {
    return UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()
  }

  /**
   * A missing first argument or an unknown starter name falls back to IdeStarter.
   */
  private fun getDelegateStarter(args: List<String>): ApplicationStarter {
    val kind = args.getOrNull(0)
    if (kind != null) {
      val starter = ApplicationStarter.findStarter(kind)
      if (starter != null) {
        return starter
      }
    }

    return IdeStarter()
  }

  open val defaultPort: HostPort = DefaultPortProvider.DEFAULT

  private var headless = false

  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    val cleanedArguments = getCleanedArguments(args)
    getDelegateStarter(cleanedArguments).premain(cleanedArguments)
  }

  open suspend fun beforeDelegatingInStart(args: List<String>) {}

  override suspend fun start(args: List<String>) {
    // Gets the arguments before remote-dev ones are stripped, unlike the delegate.
    UnattendedStarterUtil.start(defaultPort, args.drop(1))

    val cleanedArguments = getCleanedArguments(args)
    // Subclasses can act here, after the unattended setup and before the delegate is resolved.
    beforeDelegatingInStart(cleanedArguments)

    val delegateStarter = getDelegateStarter(cleanedArguments)

    if (delegateStarter is ModernApplicationStarter) {//support new style application starters
      delegateStarter.start(cleanedArguments)
    } else {// a starter without a suspending start: run its main in the context its modality asks for
      // NOT_IN_EDT keeps the current context, ANY_MODALITY uses the EDT with any modality, and any
      // other value uses the plain EDT.
      withContext(when (delegateStarter.requiredModality) {
        ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext//stay in calling thread
        ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()//in EDT on any modality
        else -> Dispatchers.EDT//in EDT
      }) {
        @Suppress("DEPRECATION")
        delegateStarter.main(cleanedArguments)
      }
    }
  }

  override val isHeadless: Boolean
    get() = headless

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val cleanedArguments = getCleanedArguments(args)

    val result = CommandLineProcessor.processExternalCommandLine(cleanedArguments, currentDirectory)

    // Suspends until the command-line processor's future completes.
    return result.future.await()
  }
}
