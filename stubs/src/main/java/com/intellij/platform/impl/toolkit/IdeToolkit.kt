// Stand-in for the host IDE platform: its AWT toolkit for windows shown remotely; it tracks which host window has focus.
package com.intellij.platform.impl.toolkit

import java.awt.Window

class IdeToolkit private constructor() {
  /** The focus state the toolkit reports to AWT. */
  class KeyboardFocusManagerPeer {
    @Volatile var currentFocusedWindow: Window? = null
      private set
    fun setCurrentFocusedWindow(window: Window?) { currentFocusedWindow = window }
  }

  val keyboardFocusManagerPeer = KeyboardFocusManagerPeer()

  companion object {
    private val instance = IdeToolkit()
    @JvmStatic fun getInstance(): IdeToolkit = instance
  }
}
