// Stand-in for the host IDE platform: applies several console filters and joins their results.
package com.intellij.execution.filters

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import java.util.function.Consumer

open class CompositeFilter(private val project: Project, private val filters: List<Filter>) : Filter {
  override fun applyFilter(line: String, entireLength: Int): Filter.Result? =
    filters.mapNotNull { it.applyFilter(line, entireLength) }.flatMap { it.resultItems }.takeIf { it.isNotEmpty() }?.let { Filter.Result(it) }

  /** No filter of the stand-in needs the slow whole-document pass. */
  fun shouldRunHeavy(): Boolean = false

  fun applyHeavyFilter(document: Document, startOffset: Int, startLineNumber: Int, consumer: Consumer<Filter.Result>) {}
}
