// Stand-in for the host IDE platform: the name of a set of text attributes in a colour scheme.
package com.intellij.openapi.editor.colors

class TextAttributesKey private constructor(val externalName: String) : Comparable<TextAttributesKey> {
  override fun compareTo(other: TextAttributesKey) = externalName.compareTo(other.externalName)
  override fun equals(other: Any?) = other is TextAttributesKey && other.externalName == externalName
  override fun hashCode() = externalName.hashCode()
  override fun toString() = externalName

  companion object {
    @JvmStatic fun createTextAttributesKey(externalName: String): TextAttributesKey = TextAttributesKey(externalName)
    @JvmStatic fun find(externalName: String): TextAttributesKey = TextAttributesKey(externalName)
  }
}
