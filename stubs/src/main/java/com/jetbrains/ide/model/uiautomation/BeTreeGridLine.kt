// Stand-in for the host's UI models: a line of a tree grid, with its cells and child lines.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

open class BeTreeGridLine(val cells: List<BeControl> = emptyList()) : BeControl() {
  val children = ViewableList<BeTreeGridLine>()
  val isSelected = Property(false)
}
