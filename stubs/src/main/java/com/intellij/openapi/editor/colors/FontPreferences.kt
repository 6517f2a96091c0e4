// Stand-in for the host IDE platform: the editor font: family, sub-families and size.
package com.intellij.openapi.editor.colors

class FontPreferences {
  @Volatile var family: String = java.awt.Font.MONOSPACED
  @Volatile var size: Float = 13f
  @Volatile var regularSubFamilyName: String? = null
  @Volatile var boldSubFamilyName: String? = null

  fun getFontFamily(): String = family
  fun getSize2D(fontFamily: String): Float = size
  fun getRegularSubFamily(): String? = regularSubFamilyName
  fun getBoldSubFamily(): String? = boldSubFamilyName
}
