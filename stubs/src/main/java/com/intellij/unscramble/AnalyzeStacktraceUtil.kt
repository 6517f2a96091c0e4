// Stand-in for the host IDE platform: the filters of stack traces shown for analysis.
package com.intellij.unscramble

import com.intellij.execution.filters.Filter
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

object AnalyzeStacktraceUtil {
  /** Stack-trace filters, each registered as an extension (the same for every project here). */
  class ProjectFilters(name: String) : ExtensionPointName<Filter>(name) {
    fun getExtensions(project: Project): List<Filter> = extensionList
  }

  @JvmField val EP_NAME = ProjectFilters("com.intellij.analyzeStacktraceFilter")
}
