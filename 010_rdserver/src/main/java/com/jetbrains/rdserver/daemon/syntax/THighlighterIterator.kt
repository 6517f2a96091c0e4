package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey

/** Walks highlighters of type [T] in document order (by start offset). */
interface THighlighterIterator<T> {
  fun atEnd(): Boolean
  val start: Int
  val end: Int
  val current: T
  val textAttributesKeys: Array<TextAttributesKey>?
  fun advance()
  fun dispose()
}
