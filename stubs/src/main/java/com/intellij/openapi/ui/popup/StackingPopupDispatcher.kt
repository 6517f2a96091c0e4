// Stand-in for the host IDE platform: keeps the stack of shown popups (the top one gets keys first).
package com.intellij.openapi.ui.popup

import java.util.concurrent.CopyOnWriteArrayList

class StackingPopupDispatcher private constructor() {
  val popups: MutableList<JBPopup> = CopyOnWriteArrayList()

  fun onPopupShown(popup: JBPopup) { popups += popup }
  fun onPopupHidden(popup: JBPopup) { popups -= popup }

  companion object {
    private val instance = StackingPopupDispatcher()
    @JvmStatic fun getInstance(): StackingPopupDispatcher = instance
  }
}
