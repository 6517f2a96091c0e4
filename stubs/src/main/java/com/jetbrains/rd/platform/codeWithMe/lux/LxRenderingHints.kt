// Stand-in for the host remote-dev platform: text rendering hints as LUX models and back.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxTextAntialiasing
import java.awt.RenderingHints

fun Any?.textAntiAliasingHintToLx(): LxTextAntialiasing = when (this) {
  RenderingHints.VALUE_TEXT_ANTIALIAS_OFF -> LxTextAntialiasing.Off
  RenderingHints.VALUE_TEXT_ANTIALIAS_ON, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP -> LxTextAntialiasing.Greyscale
  null, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT -> LxTextAntialiasing.Default
  else -> LxTextAntialiasing.Subpixel
}

fun LxTextAntialiasing.toAwtHint(): Any = when (this) {
  LxTextAntialiasing.Off -> RenderingHints.VALUE_TEXT_ANTIALIAS_OFF
  LxTextAntialiasing.Greyscale -> RenderingHints.VALUE_TEXT_ANTIALIAS_ON
  LxTextAntialiasing.Subpixel -> RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB
  LxTextAntialiasing.Default -> RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT
}

fun Any?.fractionalMetricsEnabled(): Boolean = this == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun Boolean.fractionalMetricsAwtHint(): Any =
  if (this) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
