// Stand-in for the host's UI layer: the Swing view of a control model, bound for a lifetime.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JPanel

/** A panel that follows the control's visibility, enabled state and tooltip while [lifetime] lasts. */
fun BeControl.getView(lifetime: Lifetime): JComponent {
  val view = JPanel()
  visible.advise(lifetime) { view.isVisible = it == ControlVisibility.Visible }
  enabled.advise(lifetime) { view.isEnabled = it }
  tooltip.advise(lifetime) { view.toolTipText = it }
  return view
}
