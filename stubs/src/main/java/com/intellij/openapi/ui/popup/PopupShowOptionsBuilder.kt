// Stand-in for the host IDE platform: builds the options of showing a popup.
package com.intellij.openapi.ui.popup

import java.awt.Component

class PopupShowOptionsBuilder(private val owner: Component) {
  private var screenX = 0
  private var screenY = 0
  private var ownerAnchor: PopupShowOptionsImpl.Anchor? = null
  private var popupAnchor = PopupShowOptionsImpl.Anchor.TopLeft

  fun withScreenXY(x: Int, y: Int) = apply { screenX = x; screenY = y }
  fun withOwnerAnchor(anchor: PopupShowOptionsImpl.Anchor) = apply { ownerAnchor = anchor }
  fun withPopupAnchor(anchor: PopupShowOptionsImpl.Anchor) = apply { popupAnchor = anchor }
  fun build() = PopupShowOptionsImpl(owner, screenX, screenY, ownerAnchor, popupAnchor)
}
