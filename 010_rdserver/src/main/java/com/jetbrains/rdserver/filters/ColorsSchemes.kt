package com.jetbrains.rdserver.filters

import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.TextAttributes

/** The key of this scheme whose attributes are [attributes], if any. */
fun EditorColorsScheme.tryRecoverKey(attributes: TextAttributes?): TextAttributesKey? =
  attributes?.let { a -> allAttributes.entries.firstOrNull { it.value == a }?.key }
