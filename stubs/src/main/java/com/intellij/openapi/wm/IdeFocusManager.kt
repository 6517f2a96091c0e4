// Stand-in for the host IDE platform: focus in IDE windows.
package com.intellij.openapi.wm

import java.awt.KeyboardFocusManager
import java.awt.Window

open class IdeFocusManager {
  /** The last IDE window that had focus (the focused window here). */
  open val lastFocusedIdeWindow: Window? get() = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusedWindow

  companion object {
    private val instance = IdeFocusManager()
    @JvmStatic fun getGlobalInstance(): IdeFocusManager = instance
  }
}
