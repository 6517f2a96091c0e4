// Stand-in for the host remote-dev platform: conversions between LUX models and AWT values.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxRect
import com.jetbrains.rd.ide.model.LxSize
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle

fun LxSize.fromLx(): Dimension = Dimension(width, height)

fun LxRect.fromLx(): Rectangle = Rectangle(x, y, width, height)

fun LxCursor.fromLx(): Cursor = Cursor.getPredefinedCursor(when (this) {
  LxCursor.Default -> Cursor.DEFAULT_CURSOR
  LxCursor.Hand -> Cursor.HAND_CURSOR
  LxCursor.Text -> Cursor.TEXT_CURSOR
  LxCursor.Wait -> Cursor.WAIT_CURSOR
  LxCursor.Move -> Cursor.MOVE_CURSOR
})

fun Point.toLx(): LxPoint = LxPoint(x, y)

fun Dimension.toLx(): LxSize = LxSize(width, height)
