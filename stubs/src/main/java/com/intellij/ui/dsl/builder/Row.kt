// Stand-in for the host IDE platform: a row of a UI DSL panel.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBRadioButton
import java.awt.event.ActionEvent
import javax.swing.ButtonGroup
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

class Row internal constructor(private val dialogPanel: DialogPanel, label: String?, private val group: ButtonsGroup?) {
  val component = JPanel()

  init {
    if (label != null) component.add(JLabel(label))
  }

  private fun <T : JComponent> cell(c: T): Cell<T> { component.add(c); return Cell(c, dialogPanel) }

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))
  fun comment(text: String): Cell<JLabel> = cell(JLabel(text))
  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))
  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton> = cell(TextFieldWithBrowseButton())
  fun <T> comboBox(items: Collection<T>): Cell<ComboBox<T>> = cell(ComboBox(items))
  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text) { action(it) })

  /** A radio button of the enclosing buttons group, standing for [value]. */
  fun radioButton(text: String, value: Any? = null): Cell<JBRadioButton> =
    cell(JBRadioButton(text)).also { group?.add(it.component, value) }

  /** The stand-in adds no gaps between rows. */
  fun topGap(gap: TopGap): Row = this
}

/** Radio buttons that stand for the values of one property. */
class ButtonsGroup internal constructor(private val dialogPanel: DialogPanel) {
  private val buttons = ButtonGroup()
  private val values = LinkedHashMap<JBRadioButton, Any?>()

  internal fun add(button: JBRadioButton, value: Any?) { buttons.add(button); values[button] = value }

  /** Selects the button of the property's value on reset, and writes the selected button's value on apply. */
  fun <T> bind(property: MutableProperty<T>, type: Class<T>): ButtonsGroup = apply {
    val reset = { values.entries.firstOrNull { it.value == property.get() }?.key?.isSelected = true }
    reset()
    dialogPanel.registerReset(reset)
    dialogPanel.registerApply { values.entries.firstOrNull { it.key.isSelected }?.let { property.set(type.cast(it.value)) } }
  }
}
