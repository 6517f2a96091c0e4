// Stand-in for the host IDE platform: the hints (tooltips) shown in editors; the stand-in shows none.
package com.intellij.codeInsight.hint

class HintManager private constructor() {
  fun hideAllHints() {}

  companion object {
    private val instance = HintManager()
    @JvmStatic fun getInstance(): HintManager = instance
  }
}
