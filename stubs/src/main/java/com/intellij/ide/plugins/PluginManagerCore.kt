// Stand-in for the host IDE platform: facts about how the plug-ins were loaded.
package com.intellij.ide.plugins

object PluginManagerCore {
  /** True when the platform runs from its source tree (a development run), as the system property says. */
  @JvmStatic fun isRunningFromSources(): Boolean = System.getProperty("idea.is.running.from.sources") == "true"
}
