package com.jetbrains.thinclient.projectView

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JTree

/** A double click on a node navigates to it. */
class ThinClientTreeClickListener(private val tree: JTree) : MouseAdapter() {
  fun installOn(component: JTree) = component.addMouseListener(this)

  override fun mouseClicked(e: MouseEvent) {
    if (e.clickCount != 2) return
    val path = tree.getPathForLocation(e.x, e.y) ?: return
    (path.lastPathComponent as? com.intellij.pom.Navigatable)?.takeIf { it.canNavigate() }?.navigate(true)
  }
}
