// Stand-in for the host IDE platform: how toolbar buttons paint their background.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionButtonComponent
import java.awt.Graphics
import javax.swing.JComponent
import javax.swing.UIManager

open class ActionButtonLook {
  /** Fills a pressed or hovered button with the panel's selection colour. */
  open fun paintBackground(g: Graphics, component: JComponent) {
    val state = (component as? ActionButtonComponent)?.getPopState() ?: ActionButtonComponent.NORMAL
    if (state == ActionButtonComponent.NORMAL) return
    g.color = UIManager.getColor("Button.select") ?: component.background
    g.fillRect(0, 0, component.width, component.height)
  }

  open fun updateUI() {}

  companion object {
    @JvmField val SYSTEM_LOOK = ActionButtonLook()
  }
}
