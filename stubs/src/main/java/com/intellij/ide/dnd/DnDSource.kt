// Stand-in for the host IDE platform: where a drag may start.
package com.intellij.ide.dnd

interface DnDSource {
  fun canStartDragging(action: DnDAction, dragOrigin: java.awt.Point): Boolean
  fun startDragging(action: DnDAction, dragOrigin: java.awt.Point): Any?
}
