// Stand-in for the host IDE platform: a drag over or a drop on a target.
package com.intellij.ide.dnd

import java.awt.Point

class DnDEvent(val action: DnDAction, val attachedObject: Any, val point: Point) {
  var isDropPossible: Boolean = false
    private set

  fun setDropPossible(possible: Boolean) { isDropPossible = possible }
}
