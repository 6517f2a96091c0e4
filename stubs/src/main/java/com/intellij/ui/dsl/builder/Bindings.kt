// Stand-in for the host IDE platform: binds UI DSL fields to properties: read on reset, written on apply.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import javax.swing.JToggleButton
import kotlin.reflect.KMutableProperty0

fun <T : TextFieldWithBrowseButton> Cell<T>.bindText(property: KMutableProperty0<String>): Cell<T> = apply {
  component.text = property.get()
  dialogPanel.registerReset { component.text = property.get() }
  dialogPanel.registerApply { property.set(component.text) }
}

fun <T, C : ComboBox<T>> Cell<C>.bindItem(property: MutableProperty<T?>): Cell<C> = apply {
  component.selectedItem = property.get()
  dialogPanel.registerReset { component.selectedItem = property.get() }
  @Suppress("UNCHECKED_CAST")
  dialogPanel.registerApply { property.set(component.selectedItem as T?) }
}

fun <T : JToggleButton> Cell<T>.selected(value: Boolean): Cell<T> = apply { component.isSelected = value }
