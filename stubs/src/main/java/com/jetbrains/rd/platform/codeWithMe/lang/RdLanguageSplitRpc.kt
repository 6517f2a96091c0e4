// Stand-in for the host remote-dev platform: asks the backend for its side of a language plug-in. The stand-in has no
// backend, so no plug-in has modules there.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo

class RdLanguageSplitRpc private constructor() {
  suspend fun getModulesInfo(pluginId: String): ModulesInfo = ModulesInfo(emptyList(), emptyList())

  companion object {
    private val instance = RdLanguageSplitRpc()
    @JvmStatic fun getInstance(): RdLanguageSplitRpc = instance
  }
}
