// Stand-in for the host IDE platform: facts about how the plug-ins were loaded.
package com.intellij.ide.plugins

object PluginManagerCore {
  /** True when the platform runs from its source tree (a development run), as the system property says. */
  @JvmStatic fun isRunningFromSources(): Boolean = System.getProperty("idea.is.running.from.sources") == "true"

  /** The plug-ins on the class path (one per META-INF/plugin.xml id); none of them names a product code. */
  fun getEnabledPluginRawList(): java.util.concurrent.CompletableFuture<List<IdeaPluginDescriptor>> =
    java.util.concurrent.CompletableFuture.completedFuture(PluginDescriptors.pluginIds().map { id ->
      object : IdeaPluginDescriptor {
        override fun getPluginId() = com.intellij.openapi.extensions.PluginId.getId(id)
        override fun getProductCode(): String? = null
      }
    })

  /** Whether the vendor is the platform's own vendor (system property idea.platform.vendor). */
  @JvmStatic fun isDevelopedByJetBrains(vendor: String?): Boolean = vendor != null && vendor == System.getProperty("idea.platform.vendor")
}
