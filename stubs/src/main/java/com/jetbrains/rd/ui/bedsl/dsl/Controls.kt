// Stand-in for the host's UI DSL: builders of client controls bound to properties.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeMarginControl
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.RichText
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import javax.swing.Icon

/** A text field that shows [property] and writes what is typed back to it. */
fun textBox(property: IProperty<String>, lifetime: Lifetime): BeTextBox = BeTextBox().apply {
  property.advise(lifetime) { text.set(it) }
  text.advise(lifetime) { property.set(it) }
}

/** Validates the field's text with [rule] each time it changes. */
fun BeTextBox.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): BeTextBox = apply {
  text.advise(lifetime) { rule(it).let { r -> validationResult.set(ValidationResult(r.states, r.message)) } }
}

fun RichText.richText(): BeRichText = BeRichText().also { it.text.set(this) }

fun label(text: String): BeLabel = BeLabel().also { it.text.set(text) }

fun BeControl.withMargin(margin: BeMargin): BeControl = BeMarginControl(this, margin)

/** An icon that follows [icon]. */
fun Lifetime.icon(icon: IProperty<Icon>): BeIcon = BeIcon().also { control -> icon.advise(this) { control.icon.set(it) } }

fun horizontalGrid(init: BeGrid.() -> Unit): BeGrid = BeGrid(isHorizontal = true).apply(init)

fun verticalGrid(init: BeGrid.() -> Unit): BeGrid = BeGrid(isHorizontal = false).apply(init)

/** Makes [element] the only content of [grid]. */
fun setElement(grid: BeGrid, element: BeControl) {
  grid.items.clear()
  grid.items.add(element)
}
