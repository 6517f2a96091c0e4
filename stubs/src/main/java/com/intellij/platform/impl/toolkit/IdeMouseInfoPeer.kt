// Stand-in for the host IDE platform: where the (remote) mouse pointer is, from the mouse events of clients.
package com.intellij.platform.impl.toolkit

import java.awt.Point
import java.awt.Window
import java.awt.event.MouseEvent

object IdeMouseInfoPeer {
  @Volatile var lastWindow: Window? = null; private set
  @Volatile var lastPoint: Point? = null; private set

  @JvmStatic fun processMouseEvent(event: MouseEvent, window: Window) {
    lastWindow = window
    lastPoint = event.point
  }
}
