// Stand-in for the host IDE platform: what following a documentation link gives, and following it.
package com.intellij.platform.backend.documentation.impl

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget

sealed class InternalLinkResult {
  class Request(val request: DocumentationRequest) : InternalLinkResult()
  object InvalidTarget : InternalLinkResult()
  object CannotResolve : InternalLinkResult()
}

/** Follows [url] from the target of [targetPointer] to the target it leads to. */
suspend fun handleLink(targetPointer: Pointer<out DocumentationTarget>, url: String): InternalLinkResult {
  val target = targetPointer.dereference() ?: return InternalLinkResult.InvalidTarget
  val linked = com.intellij.platform.backend.documentation.DocumentationLinkHandler.EP_NAME.extensionList
                 .firstNotNullOfOrNull { it.resolveLink(target, url) }?.target ?: return InternalLinkResult.CannotResolve
  return InternalLinkResult.Request(DocumentationRequest(linked.createPointer(), linked.computePresentation()))
}
