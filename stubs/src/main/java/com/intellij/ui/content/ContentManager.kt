// Stand-in for the host IDE platform: the contents (tabs) of a tool window.
package com.intellij.ui.content

import javax.swing.JComponent

interface ContentManager {
  val component: JComponent
  val selectedContent: Content?
  val contents: List<Content>
  fun addContent(content: Content)
  fun removeContent(content: Content, dispose: Boolean): Boolean
  fun setSelectedContent(content: Content)
  fun addContentManagerListener(listener: ContentManagerListener)
}
