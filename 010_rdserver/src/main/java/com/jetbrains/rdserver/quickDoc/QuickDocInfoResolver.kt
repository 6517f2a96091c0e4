/*
 * Builds client-side info for a documentation target. It takes the target's presentation and
 * passes it, with the target's pointer, to the host's computeQuickDocElementInfo in the caller's
 * coroutine scope, returning the result, null included.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.CoroutineScope

@Suppress("DEPRECATION")
internal class QuickDocInfoResolver(
  private val host: BackendEditorMouseHoverPopupHost,
  private val targetPointer: Pointer<out DocumentationTarget>,
  private val target: DocumentationTarget
) {
  suspend operator fun invoke(scope: CoroutineScope): QuickDocElementInfo? {
    val quickDocElementInfo = with(target.computePresentation()) {
      host.computeQuickDocElementInfo(scope, targetPointer, this)
    }
    return quickDocElementInfo
  }
}
