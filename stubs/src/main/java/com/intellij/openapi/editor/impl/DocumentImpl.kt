// Stand-in for the host IDE platform: a document held in memory.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document
import com.intellij.openapi.util.UserDataHolderBase

open class DocumentImpl @JvmOverloads constructor(text: CharSequence, private val acceptSlashR: Boolean = false) : UserDataHolderBase(), Document {
  private var chars: CharSequence = text
  private var readOnly = false
  private val lineStarts: IntArray
    get() = intArrayOf(0) + chars.indices.filter { chars[it] == '\n' }.map { it + 1 }.toIntArray()

  override fun getCharsSequence(): CharSequence = chars
  override fun getLineCount(): Int = if (chars.isEmpty()) 1 else lineStarts.size
  override fun getLineStartOffset(line: Int): Int = lineStarts[line]
  fun getLineEndOffset(line: Int): Int = lineStarts.getOrNull(line + 1)?.minus(1) ?: chars.length
  override fun isWritable(): Boolean = !readOnly
  fun setReadOnly(value: Boolean) { readOnly = value }
  fun setText(text: CharSequence) { check(!readOnly) { "document is read-only" }; chars = text }
}
