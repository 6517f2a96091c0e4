// Stand-in for the host IDE platform: the hints (tooltips) shown in editors; hiding them tells the listeners.
package com.intellij.codeInsight.hint

import java.util.concurrent.CopyOnWriteArrayList

class HintManager private constructor() {
  val hideListeners: MutableList<() -> Unit> = CopyOnWriteArrayList()

  fun hideAllHints() { hideListeners.forEach { it() } }

  companion object {
    private val instance = HintManager()
    @JvmStatic fun getInstance(): HintManager = instance
  }
}
