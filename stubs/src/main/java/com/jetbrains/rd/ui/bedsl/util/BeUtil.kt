// Stand-in for the host's UI DSL: sizes from host pixels to client units.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.openapi.ui.popup.Balloon
import com.jetbrains.rd.ide.model.BePopupPosition

import kotlin.math.roundToInt

object BeUtil {
  private val scale: Float get() = System.getProperty("sun.java2d.uiScale")?.toFloatOrNull() ?: 1f

  /** A host size in unscaled units. */
  @JvmStatic fun descale(value: Int): Int = (value / scale).roundToInt()

  @JvmStatic fun toBePosition(position: Balloon.Position?): BePopupPosition? = when (position) {
    null -> null
    Balloon.Position.below -> BePopupPosition.Below
    Balloon.Position.above -> BePopupPosition.Above
    Balloon.Position.atLeft -> BePopupPosition.Left
    Balloon.Position.atRight -> BePopupPosition.Right
  }
}
