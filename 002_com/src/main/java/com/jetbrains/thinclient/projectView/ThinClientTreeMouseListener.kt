package com.jetbrains.thinclient.projectView

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JTree

/** A right click selects the row under the pointer before the popup menu shows. */
class ThinClientTreeMouseListener : MouseAdapter() {
  override fun mousePressed(e: MouseEvent) {
    if (!e.isPopupTrigger) return
    val tree = e.component as? JTree ?: return
    val path = tree.getPathForLocation(e.x, e.y) ?: return
    if (!tree.isPathSelected(path)) tree.selectionPath = path
  }
}
