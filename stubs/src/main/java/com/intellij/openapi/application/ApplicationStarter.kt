// Stand-in for the host IDE platform: application starters, the commands the platform runs by name.
package com.intellij.openapi.application

import com.intellij.ide.CliResult
import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.extensions.ExtensionPointName

interface ApplicationStarter {
  val commandName: String? get() = null
  val requiredModality: Int get() = NON_MODAL
  val isHeadless: Boolean get() = true

  fun premain(args: List<String>) {}

  fun main(args: List<String>)

  fun canProcessExternalCommandLine(): Boolean = false

  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    throw UnsupportedOperationException("Class " + javaClass.name + " must implement `processExternalCommandLine()`")

  companion object {
    const val NON_MODAL: Int = 1
    const val ANY_MODALITY: Int = 2
    const val NOT_IN_EDT: Int = 3

    val EP_NAME = ExtensionPointName<ApplicationStarter>("com.intellij.appStarter")

    /** The starter registered in a descriptor under [key]. */
    @JvmStatic fun findStarter(key: String): ApplicationStarter? =
      PluginDescriptors.extensions(EP_NAME.name).firstOrNull { it["id"] == key }
        ?.let { ExtensionPointName.instantiate(it) as ApplicationStarter }
  }
}

/** A starter whose start is a suspending function. */
abstract class ModernApplicationStarter : ApplicationStarter {
  final override val requiredModality: Int get() = ApplicationStarter.NOT_IN_EDT

  final override fun main(args: List<String>) = throw UnsupportedOperationException("Use start(args)")

  abstract suspend fun start(args: List<String>)
}
