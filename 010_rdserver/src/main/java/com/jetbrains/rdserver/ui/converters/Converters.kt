package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.awt.Container
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.text.JTextComponent

/** Where a component is converted: its conversion differs inside Lux windows, scroll panes, tree grids and popups. */
enum class BeConversionContext { DEFAULT, LUX, SCROLL_PANE, TREE_GRID, POPUP }

/**
 * How a converted component stays in step with its model: [componentChangeTrack] sends component changes to the client;
 * model changes from the client reach the component when [modelChangeTrack], between [beforeModelChange] and [afterModelChange].
 */
class TrackOptions(
  val session: ClientAppSession,
  val componentChangeTrack: Boolean = true,
  val conversionContext: BeConversionContext = BeConversionContext.DEFAULT,
) {
  var modelChangeTrack: Boolean = true
  var beforeModelChange: (() -> Unit)? = null
  var afterModelChange: (() -> Unit)? = null
  /** The component model changes go to, when not the converted one. */
  var modelChangeComponentProvider: (() -> Any?)? = null
}

/** Converts Swing components of type [T] into client controls (registered as `rdConverter` with `forClass`). */
interface RdConverter<T> {
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl
}

private val converters = ConcurrentHashMap<String, RdConverter<*>>()

/** The converter registrations with the classes they convert, read once. */
private val converterClasses by lazy {
  PluginDescriptors.extensions("com.intellij.rdConverter").mapNotNull { r -> runCatching { r to r.loadClass(r["forClass"]!!) }.getOrNull() }
}

/** The registered converter of the most specific class [component] is an instance of. */
private fun converterFor(component: Component): RdConverter<Component>? {
  val registration = converterClasses
    .filter { (_, cls) -> cls.isInstance(component) }
    .minByOrNull { (_, cls) -> generateSequence<Class<*>>(component.javaClass) { it.superclass }.indexOf(cls).let { if (it < 0) Int.MAX_VALUE else it } }
    ?.first ?: return null
  @Suppress("UNCHECKED_CAST")
  return converters.getOrPut(registration.implementationClass!!) {
    ExtensionPointName.instantiate(registration) as RdConverter<*>
  } as RdConverter<Component>
}

/** The client control of this component: by its registered converter, else a label, text box, grid or plain control. */
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  converterFor(this)?.let { return it.convert(this, trackOptions, lifetime) }
  val control = when (this) {
    is JLabel -> BeLabel().also { it.text.set(text ?: "") }
    is JTextComponent -> BeTextBox().also { it.text.set(text ?: "") }
    is Container -> BeGrid().also { grid -> components.forEach { grid.items.add(it.toBeModel(trackOptions, lifetime)) } }
    else -> BeControl()
  }
  control.visible.set(if (isVisible) ControlVisibility.Visible else ControlVisibility.Hidden)
  control.enabled.set(isEnabled)
  (this as? JComponent)?.toolTipText?.let { control.tooltip.set(it) }
  return control
}

@JvmName("toBeModelOf")
fun toBeModel(component: Component, trackOptions: TrackOptions, lifetime: Lifetime): BeControl = component.toBeModel(trackOptions, lifetime)

/** Runs [update] for a change of [component] under the client's id, when component changes are tracked. */
fun genericTrackComponentChange(control: BeControl, model: BeControl, trackOptions: TrackOptions, component: Component, update: () -> Unit) {
  if (trackOptions.componentChangeTrack) ClientId.withClientId(trackOptions.session.clientId, update)
}

/** Replaces the items of a client list control with [items]. */
fun publishModelChanges(trackOptions: TrackOptions, control: BeControl, items: List<BeControl>) {
  when (control) {
    is BeComboBox -> { control.items.clear(); control.items.addAll(items) }
    is BeGrid -> { control.items.clear(); control.items.addAll(items) }
  }
}
