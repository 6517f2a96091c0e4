// Stand-in for the host IDE platform: makes a tool window's content (registered as a `toolWindow` extension).
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project

interface ToolWindowFactory {
  fun shouldBeAvailable(project: Project): Boolean = true
  fun init(toolWindow: ToolWindow) {}
  suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) {}
  fun createToolWindowContent(project: Project, toolWindow: ToolWindow)
}
