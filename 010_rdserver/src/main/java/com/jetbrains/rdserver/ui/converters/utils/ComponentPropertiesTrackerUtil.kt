package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/** Keeps client controls in step with properties of their Swing components. */
internal object ComponentPropertiesTrackerUtil {
  /** Visibility, enabled state and tooltip, now and on each change while [lifetime] lasts. */
  fun trackComponentDefaultProperties(component: JComponent, trackOptions: TrackOptions, control: BeControl, lifetime: Lifetime) {
    fun copy() {
      control.visible.set(if (component.isVisible) ControlVisibility.Visible else ControlVisibility.Hidden)
      control.enabled.set(component.isEnabled)
      control.tooltip.set(component.toolTipText)
    }
    copy()
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { if (it.propertyName in setOf("enabled", "ToolTipText")) copy() }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(listener) }, { component.removePropertyChangeListener(listener) })
    // Swing tells of showing and hiding through component events, not a property change
    val visibility = object : ComponentAdapter() {
      override fun componentShown(e: ComponentEvent) = copy()
      override fun componentHidden(e: ComponentEvent) = copy()
    }
    lifetime.bracketIfAlive({ component.addComponentListener(visibility) }, { component.removeComponentListener(visibility) })
  }

  /** [handler] gets the client property [name] now and each new value while [lifetime] lasts. */
  fun trackComponentNamedProperty(component: JComponent, name: String, trackOptions: TrackOptions, lifetime: Lifetime, handler: (Any?) -> Unit) {
    handler(component.getClientProperty(name))
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { handler(it.newValue) }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(name, listener) }, { component.removePropertyChangeListener(name, listener) })
  }
}
