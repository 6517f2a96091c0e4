// Stand-in for the host IDE platform: fonts by family and sub-family.
package com.intellij.openapi.editor.impl

import java.awt.Font

object FontFamilyService {
  /** The family's font of [style] and [size]; the sub-family names the font when given. */
  @JvmStatic fun getFont(family: String, regularSubFamily: String?, boldSubFamily: String?, style: Int, size: Float): Font {
    val subFamily = if (style and Font.BOLD != 0) boldSubFamily else regularSubFamily
    return Font(subFamily ?: family, style, 1).deriveFont(style, size)
  }
}
