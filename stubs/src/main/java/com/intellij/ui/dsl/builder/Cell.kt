// Stand-in for the host IDE platform: one component of a UI DSL row, with its bindings and checks.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import javax.swing.JComponent

class Cell<out T : JComponent>(val component: T, internal val dialogPanel: DialogPanel) {
  /** The stand-in lays cells out in a flow: gaps and alignment are not applied. */
  fun gap(gap: RightGap): Cell<T> = this
  fun align(align: AlignX): Cell<T> = this
  fun applyToComponent(action: T.() -> Unit): Cell<T> = apply { component.action() }

  /** Runs [listener] with the component after each change of its value. */
  fun onChanged(listener: (T) -> Unit): Cell<T> = apply { componentChanges(component) { listener(component) } }

  /** Checks the component's value on apply: null when valid. */
  fun validationOnApply(validation: (T) -> ValidationInfo?): Cell<T> = apply { dialogPanel.registerValidator { validation(component) } }
}

internal fun componentChanges(component: JComponent, listener: () -> Unit) {
  when (component) {
    is com.intellij.openapi.ui.TextFieldWithBrowseButton -> component.textField.document.addDocumentListener(object : javax.swing.event.DocumentListener {
      override fun insertUpdate(e: javax.swing.event.DocumentEvent) = listener()
      override fun removeUpdate(e: javax.swing.event.DocumentEvent) = listener()
      override fun changedUpdate(e: javax.swing.event.DocumentEvent) = listener()
    })
    is javax.swing.AbstractButton -> component.addItemListener { listener() }
    is javax.swing.JComboBox<*> -> component.addItemListener { listener() }
  }
}
