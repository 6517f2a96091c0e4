/*
 * Runs link resolution in a coroutine context carrying the current client id, so code reached from
 * QuickDocLinkResolver sees the caller's client. ClientId.current is read each time invoke is
 * called.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
internal class QuickDocWithClientContext(
  private val targetPointer: Pointer<out DocumentationTarget>,
  private val url: String,
  private val host: BackendEditorMouseHoverPopupHost,
) {
  suspend operator fun invoke(): QuickDocElementInfo? = withContext(ClientId.current.asContextElement()) {
    QuickDocLinkResolver(targetPointer, url, host)(this)
  }
}
