// Stand-in for the host remote-dev platform: asks the backend for its side of a language plug-in.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo
import java.util.concurrent.ConcurrentHashMap

class RdLanguageSplitRpc private constructor() {
  /** What the backend answered, by plug-in id. */
  val backendModules = ConcurrentHashMap<String, ModulesInfo>()

  suspend fun getModulesInfo(pluginId: String): ModulesInfo = backendModules[pluginId] ?: ModulesInfo(emptyList(), emptyList())

  companion object {
    private val instance = RdLanguageSplitRpc()
    @JvmStatic fun getInstance(): RdLanguageSplitRpc = instance
  }
}
