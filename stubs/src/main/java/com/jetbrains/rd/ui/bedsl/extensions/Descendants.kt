// Stand-in for the host's UI DSL: walks a client control tree.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeMarginControl
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine

private fun BeControl.children(): List<BeControl> = when (this) {
  is BeGrid -> items.toList()
  is BeMarginControl -> listOf(content)
  is BeBehaviorControl -> listOf(content)
  is BeEditorComboBox -> listOf(editor) + values
  is BeComboBox -> items
  is BeTreeGrid -> listOf(fakeRoot)
  is BeTreeGridLine -> cells + children
  else -> emptyList()
}

/** This control and all controls inside it, depth first. */
fun BeControl.descendants(): Sequence<BeControl> = sequenceOf(this) + children().asSequence().flatMap { it.descendants() }

inline fun <reified T : BeControl> BeControl.descendantsOfType(): Sequence<T> = descendants().filterIsInstance<T>()
