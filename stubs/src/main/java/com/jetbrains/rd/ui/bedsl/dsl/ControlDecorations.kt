// Stand-in for the host's UI DSL: borders, sizes, grid rows and combo boxes of client controls.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Dimension

fun <T : BeControl> T.withBorder(border: BeBorder): T = apply { this.border.set(border) }
fun <T : BeControl> T.withPreferredSize(width: Int, height: Int): T = apply { preferredSize.set(Dimension(width, height)) }
fun <T : BeControl> T.withMaxSize(width: Int, height: Int): T = apply { maxSize.set(Dimension(width, height)) }
fun <T : BeControl> T.withMinSize(width: Int, height: Int): T = apply { minSize.set(Dimension(width, height)) }

/** A combo box of [items]; [onSelect] gets each item the client selects; [toText] gives an item's text. */
fun <T : BeControl> Lifetime.combobox(items: List<T>, selected: T?, placeholder: String, onSelect: (T) -> Unit, toText: (T) -> Any?): BeComboBox {
  val box = BeComboBox(items, selected)
  box.selected.change.advise(this) { item -> @Suppress("UNCHECKED_CAST") (item as? T)?.let(onSelect) }
  return box
}
