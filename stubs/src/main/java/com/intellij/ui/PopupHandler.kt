// Stand-in for the host IDE platform: shows an action group's popup menu on a component.
package com.intellij.ui

import com.intellij.openapi.actionSystem.ActionGroup
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent

abstract class PopupHandler : MouseAdapter() {
  abstract fun invokePopup(component: java.awt.Component, x: Int, y: Int)

  override fun mousePressed(e: MouseEvent) { if (e.isPopupTrigger) invokePopup(e.component, e.x, e.y) }
  override fun mouseReleased(e: MouseEvent) { if (e.isPopupTrigger) invokePopup(e.component, e.x, e.y) }

  companion object {
    /** The group whose popup [component] shows, under [place]. */
    @JvmStatic fun installPopupMenu(component: JComponent, group: ActionGroup, place: String): MouseAdapter {
      val handler = object : PopupHandler() {
        override fun invokePopup(component: java.awt.Component, x: Int, y: Int) {}
      }
      component.addMouseListener(handler)
      return handler
    }
  }
}
