// Stand-in for the host IDE platform: where a link in documentation leads.
package com.intellij.platform.backend.documentation

class LinkResolveResult private constructor(val target: DocumentationTarget) {
  companion object {
    @JvmStatic fun <T : DocumentationTarget> resolvedTarget(target: T): LinkResolveResult = LinkResolveResult(target)
  }
}
