// Stand-in for the host IDE platform: finds hyperlinks and highlighting in console text, line by line.
package com.intellij.execution.filters

import com.intellij.openapi.editor.markup.TextAttributes

fun interface Filter {
  /** [entireLength]: the offset of the line's end in the whole text. */
  fun applyFilter(line: String, entireLength: Int): Result?

  open class ResultItem @JvmOverloads constructor(
    val highlightStartOffset: Int,
    val highlightEndOffset: Int,
    val hyperlinkInfo: HyperlinkInfo?,
    val highlightAttributes: TextAttributes? = null,
    val followedHyperlinkAttributes: TextAttributes? = null,
  )

  open class Result(val resultItems: List<ResultItem>) {
    constructor(start: Int, end: Int, info: HyperlinkInfo?) : this(listOf(ResultItem(start, end, info)))
  }
}
