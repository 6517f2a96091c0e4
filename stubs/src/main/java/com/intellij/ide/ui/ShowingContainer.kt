// Stand-in for the host IDE platform: holds components shown only on clients, so they count as showing.
package com.intellij.ide.ui

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent
import javax.swing.JPanel

class ShowingContainer private constructor() : JPanel() {
  fun add(component: JComponent) { super.add(component) }
  fun remove(component: JComponent) { super.remove(component) }

  companion object {
    private val containers = ConcurrentHashMap<Any, ShowingContainer>()
    @JvmStatic fun getInstance(project: Project?): ShowingContainer = containers.getOrPut(project ?: Unit) { ShowingContainer() }
  }
}
