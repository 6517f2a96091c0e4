// Stand-in for the host IDE platform: the colour and style of a piece of text.
package com.intellij.ui

import java.awt.Color
import java.awt.Font

class SimpleTextAttributes(val style: Int, val fgColor: Color?) {
  companion object {
    const val STYLE_PLAIN = Font.PLAIN
    const val STYLE_BOLD = Font.BOLD
    @JvmField val REGULAR_ATTRIBUTES = SimpleTextAttributes(STYLE_PLAIN, null)
    @JvmField val GRAY_ATTRIBUTES = SimpleTextAttributes(STYLE_PLAIN, Color.GRAY)
  }
}
