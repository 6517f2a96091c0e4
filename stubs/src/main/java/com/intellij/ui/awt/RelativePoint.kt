// Stand-in for the host IDE platform: a point relative to a component (and where it was first given).
package com.intellij.ui.awt

import java.awt.Component
import java.awt.Point
import javax.swing.SwingUtilities

open class RelativePoint(val component: Component, val point: Point) {
  val originalComponent: Component get() = component
  val originalPoint: Point get() = point

  /** The point in screen coordinates (as given when the component is not showing). */
  val screenPoint: Point get() = Point(point).also { if (component.isShowing) SwingUtilities.convertPointToScreen(it, component) }
}
