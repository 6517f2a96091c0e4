// Stand-in for the host's UI DSL: sizes from host pixels to client units.
package com.jetbrains.rd.ui.bedsl.util

import kotlin.math.roundToInt

object BeUtil {
  private val scale: Float get() = System.getProperty("sun.java2d.uiScale")?.toFloatOrNull() ?: 1f

  /** A host size in unscaled units. */
  @JvmStatic fun descale(value: Int): Int = (value / scale).roundToInt()
}
