// Stand-in for the host IDE platform: its entry point. Builds the application, reads the plug-ins' descriptors,
// finds the application starter registered under the first argument and runs its premain and start.
package com.intellij.idea

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.runBlocking
import kotlin.system.exitProcess

object Main {
  @JvmStatic
  fun main(args: Array<String>) {
    val command = args.firstOrNull()
    if (command == null) {
      System.err.println("usage: Main <starter id> [arguments...]; starters: " +
                         com.intellij.ide.plugins.PluginDescriptors.extensions(ApplicationStarter.EP_NAME.name).map { it["id"] })
      exitProcess(1)
    }
    val app = ApplicationManager.getApplication()
    val starter = ApplicationStarter.findStarter(command)
    if (starter == null) {
      System.err.println("no application starter is registered under '$command'")
      exitProcess(1)
    }
    val arguments = args.toList()
    starter.premain(arguments)
    if (starter is ModernApplicationStarter) runBlocking { starter.start(arguments) } else starter.main(arguments)
    app.exit()
  }
}
