// Stand-in for the host IDE platform: documentation ready now, or computed later by a suspending block.
package com.intellij.platform.backend.documentation

sealed interface DocumentationResult {
  class Documentation(val html: String) : DocumentationResult

  class Async(val supplier: suspend () -> Documentation?) : DocumentationResult

  /** The HTML, waiting for a computed one. */
  fun toHtml(): String? = when (this) {
    is Documentation -> html
    is Async -> kotlinx.coroutines.runBlocking { supplier() }?.html
  }

  companion object {
    @JvmStatic fun documentation(html: String): Documentation = Documentation(html)

    @JvmStatic fun asyncDocumentation(supplier: suspend () -> Documentation?): DocumentationResult = Async(supplier)
  }
}
