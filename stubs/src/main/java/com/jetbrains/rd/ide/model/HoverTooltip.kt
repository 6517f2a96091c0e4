// Stand-in for the host's protocol models: a hover tooltip (HTML).
package com.jetbrains.rd.ide.model

data class HoverTooltip(val html: String) {
  constructor(result: com.intellij.platform.backend.documentation.DocumentationResult) : this(result.toHtml() ?: "")
}
