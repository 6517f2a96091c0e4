// Stand-in for the host IDE platform: where the (remote) mouse pointer is, from the mouse events of clients; the
// stand-in has no pointer to report it to.
package com.intellij.platform.impl.toolkit

import java.awt.Window
import java.awt.event.MouseEvent

object IdeMouseInfoPeer {
  @JvmStatic fun processMouseEvent(event: MouseEvent, window: Window) {}
}
