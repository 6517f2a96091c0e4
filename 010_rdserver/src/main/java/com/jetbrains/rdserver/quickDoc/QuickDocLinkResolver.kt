/*
 * Follows a link inside quick documentation. handleLink resolves the URL against the current
 * target's pointer, and only a Request result becomes element info through the host, using that
 * request's presentation. Every other result gives null.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.impl.InternalLinkResult
import com.intellij.platform.backend.documentation.impl.handleLink
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.CoroutineScope

@Suppress("DEPRECATION", "UnstableApiUsage")
internal class QuickDocLinkResolver(
  private val targetPointer: Pointer<out DocumentationTarget>,
  private val url: String,
  private val host: BackendEditorMouseHoverPopupHost,
) {
  suspend operator fun invoke(scope: CoroutineScope): QuickDocElementInfo? {
    return when (val result: InternalLinkResult = handleLink(targetPointer, url)) {
      is InternalLinkResult.Request -> {
        with(result.request) {
          // The original target's pointer is passed here, not one taken from the request.
          host.computeQuickDocElementInfo(scope, targetPointer, presentation)
        }
      }
      else -> null
    }
  }
}
