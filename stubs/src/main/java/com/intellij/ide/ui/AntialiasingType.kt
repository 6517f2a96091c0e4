// Stand-in for the host IDE platform: the text antialiasing of the UI and of the editor.
package com.intellij.ide.ui

import java.awt.RenderingHints

enum class AntialiasingType(val hint: Any) {
  SUBPIXEL(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB), GREYSCALE(RenderingHints.VALUE_TEXT_ANTIALIAS_ON), OFF(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

  companion object {
    @Volatile @JvmStatic var ide: AntialiasingType = GREYSCALE
    @Volatile @JvmStatic var editor: AntialiasingType = GREYSCALE

    /** The text antialiasing hint of the editor ([inEditor]) or of the rest of the UI. */
    @JvmStatic fun getKeyForCurrentScope(inEditor: Boolean): Any? = (if (inEditor) editor else ide).hint
  }
}
