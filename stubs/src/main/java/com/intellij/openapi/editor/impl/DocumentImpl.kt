// Stand-in for the host IDE platform: a document held in memory.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document
import com.intellij.openapi.util.UserDataHolderBase

open class DocumentImpl @JvmOverloads constructor(text: CharSequence, @Suppress("UNUSED_PARAMETER") acceptSlashR: Boolean = false) :
  UserDataHolderBase(), Document {
  private val chars: CharSequence = text
  private var readOnly = false
  private val lineStarts: IntArray = intArrayOf(0) + chars.indices.filter { chars[it] == '\n' }.map { it + 1 }.toIntArray()

  override fun getCharsSequence(): CharSequence = chars
  override fun getLineCount(): Int = lineStarts.size
  override fun getLineStartOffset(line: Int): Int = lineStarts[line]
  override fun isWritable(): Boolean = !readOnly
  fun setReadOnly(value: Boolean) { readOnly = value }
}
