package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import java.awt.BorderLayout
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

/** The contents of one client's [BackendToolWindow]; the selected one fills the panel. */
class BackendContentManager(private val toolWindow: BackendToolWindow) : ContentManager, Disposable {
  private val panel = object : JPanel(BorderLayout()), ComponentWithEmptyText {
    override val emptyText = StatusText()
  }
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()
  override val contents: MutableList<Content> = CopyOnWriteArrayList()
  override var selectedContent: Content? = null
    private set
  override val component: JComponent get() = panel

  override fun addContent(content: Content) {
    contents += content
    listeners.forEach { it.contentAdded(content) }
    if (selectedContent == null) setSelectedContent(content)
  }

  override fun removeContent(content: Content, dispose: Boolean): Boolean {
    if (!contents.remove(content)) return false
    if (selectedContent == content) { selectedContent = null; panel.removeAll(); contents.firstOrNull()?.let(::setSelectedContent) }
    listeners.forEach { it.contentRemoved(content) }
    if (dispose) Disposer.dispose(content)
    return true
  }

  override fun setSelectedContent(content: Content) {
    selectedContent = content
    panel.removeAll()
    content.component?.let { panel.add(it, BorderLayout.CENTER) }
    listeners.forEach { it.selectionChanged(content) }
  }

  override fun addContentManagerListener(listener: ContentManagerListener) { listeners += listener }

  override fun dispose() {
    listeners.clear()
    contents.clear()
    selectedContent = null
  }
}
