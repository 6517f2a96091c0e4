// Stand-in for the host IDE platform: follows the place a balloon points at.
package com.intellij.util.ui

import com.intellij.ui.awt.RelativePoint
import javax.swing.JComponent

abstract class PositionTracker<T>(val component: JComponent?) {
  abstract fun recalculateLocation(target: T): RelativePoint?

  /** A fixed point. */
  class Static<T>(private val point: RelativePoint?) : PositionTracker<T>(point?.component as? JComponent) {
    override fun recalculateLocation(target: T): RelativePoint? = point
  }
}
