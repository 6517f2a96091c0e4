// Stand-in for the host IDE platform: keeps a tool window available only while it has contents.
package com.intellij.ide.impl

import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener

object ContentManagerWatcher {
  @JvmStatic fun watchContentManager(toolWindow: ToolWindow, contentManager: ContentManager) {
    toolWindow.setAvailable(contentManager.contents.isNotEmpty(), null)
    contentManager.addContentManagerListener(object : ContentManagerListener {
      override fun contentAdded(content: Content) = toolWindow.setAvailable(true, null)
      override fun contentRemoved(content: Content) = toolWindow.setAvailable(contentManager.contents.isNotEmpty(), null)
    })
  }
}
