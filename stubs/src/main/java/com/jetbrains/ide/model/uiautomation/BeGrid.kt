// Stand-in for the host's UI models: a row or column of controls on a client.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.ViewableList

open class BeGrid(val isHorizontal: Boolean = false) : BeControl() {
  val items = ViewableList<BeControl>()

  /** Adds a row holding the control [content] makes. */
  fun row(content: () -> BeControl) { items.add(content()) }
}
