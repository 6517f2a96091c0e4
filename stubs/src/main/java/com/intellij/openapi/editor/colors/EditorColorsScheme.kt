// Stand-in for the host IDE platform: a colour scheme: text attributes by key.
package com.intellij.openapi.editor.colors

import com.intellij.openapi.editor.markup.TextAttributes
import java.util.concurrent.ConcurrentHashMap

open class EditorColorsScheme(val name: String) {
  private val attributes = ConcurrentHashMap<TextAttributesKey, TextAttributes>()
  private val fontPreferences = FontPreferences()

  fun getFontPreferences(): FontPreferences = fontPreferences

  fun getAttributes(key: TextAttributesKey): TextAttributes? = attributes[key]
  fun setAttributes(key: TextAttributesKey, value: TextAttributes) { attributes[key] = value }
  /** Every key with its attributes. */
  val allAttributes: Map<TextAttributesKey, TextAttributes> get() = attributes.toMap()
}
