// Stand-in for the host IDE platform: the arguments a restart of the application passes on.
package com.intellij.util

object Restarter {
  @Volatile var mainAppArgs: List<String> = emptyList()
    private set

  @JvmStatic fun setMainAppArgs(args: List<String>) { mainAppArgs = args.toList() }
}
