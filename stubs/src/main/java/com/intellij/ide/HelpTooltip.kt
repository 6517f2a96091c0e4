// Stand-in for the host IDE platform: the rich tooltip of a component.
package com.intellij.ide

import java.awt.Component
import javax.swing.JComponent

class HelpTooltip {
  var description: String? = null
    private set

  fun setDescription(text: String?): HelpTooltip = apply { description = text }

  /** Shows [description] as the component's tooltip. */
  fun installOn(component: JComponent) {
    component.putClientProperty(HelpTooltip::class.java, this)
    component.toolTipText = description
  }

  companion object {
    @JvmStatic fun dispose(component: Component) {
      (component as? JComponent)?.let { if (it.getClientProperty(HelpTooltip::class.java) != null) { it.putClientProperty(HelpTooltip::class.java, null); it.toolTipText = null } }
    }

    @JvmStatic fun hide(component: Component) {
      javax.swing.ToolTipManager.sharedInstance().mouseExited(java.awt.event.MouseEvent(component, java.awt.event.MouseEvent.MOUSE_EXITED, 0, 0, 0, 0, 0, false))
    }
  }
}
