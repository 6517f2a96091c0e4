// Stand-in for the host IDE platform: where to show a popup: at screen coordinates, anchored to an owner component.
package com.intellij.openapi.ui.popup

import java.awt.Component

class PopupShowOptionsImpl(val owner: Component, val screenX: Int, val screenY: Int, val ownerAnchor: Anchor?, val popupAnchor: Anchor) {
  /** A point of a component. */
  enum class Anchor { TopLeft, TopCenter, TopRight, Left, Center, Right, BottomLeft, BottomCenter, BottomRight }
}
