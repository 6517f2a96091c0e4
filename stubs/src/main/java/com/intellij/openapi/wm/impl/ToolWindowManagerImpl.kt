// Stand-in for the host IDE platform: the tool-window manager that shows and activates windows.
package com.intellij.openapi.wm.impl

import com.intellij.openapi.wm.ToolWindowManager

abstract class ToolWindowManagerImpl : ToolWindowManager() {
  /** Shows the window [id], gives it focus if [autoFocusContents], then runs [runnable]. */
  open fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    getToolWindow(id)?.show(null)
    runnable?.run()
  }
}
