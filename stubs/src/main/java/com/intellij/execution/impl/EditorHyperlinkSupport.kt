// Stand-in for the host IDE platform: helpers of console hyperlinks.
package com.intellij.execution.impl

import com.intellij.openapi.editor.Document

object EditorHyperlinkSupport {
  /** The text of [line], with its line break if [includeEol]. */
  @JvmStatic fun getLineText(document: Document, line: Int, includeEol: Boolean): String {
    val start = document.getLineStartOffset(line)
    val end = if (line + 1 < document.lineCount) document.getLineStartOffset(line + 1) else document.textLength
    val text = document.charsSequence.substring(start, end)
    return if (includeEol) text else text.removeSuffix("\n")
  }
}
