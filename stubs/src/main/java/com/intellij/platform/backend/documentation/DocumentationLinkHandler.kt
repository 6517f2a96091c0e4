// Stand-in for the host IDE platform: follows links found in documentation to their targets.
package com.intellij.platform.backend.documentation

import com.intellij.openapi.extensions.ExtensionPointName

interface DocumentationLinkHandler {
  /** Where [url] in the documentation of [target] leads, or null when this handler does not know. */
  fun resolveLink(target: DocumentationTarget, url: String): LinkResolveResult? = null

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<DocumentationLinkHandler>("com.intellij.platform.backend.documentation.linkHandler")
  }
}
