package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.DocumentationTargetProvider
import com.intellij.platform.backend.presentation.TargetPresentation
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile
import com.jetbrains.rd.ide.model.HoverTooltip
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

/** Quick documentation and hover tooltips of host editors, for one client's project session. */
class BackendEditorMouseHoverPopupHost(val session: ClientProjectSession) {
  val project: Project get() = session.project
  val logger: Logger = Logger.getInstance(BackendEditorMouseHoverPopupHost::class.java)

  init { BackendEditorMouseHoverPopupHostSetup(this)() }

  private fun targetAt(file: PsiFile, offset: Int): DocumentationTarget? =
    DocumentationTargetProvider.EP_NAME.extensionList.firstNotNullOfOrNull { it.documentationTargets(file, offset).firstOrNull() }

  /** A session for the target at [offset]; links of its documentation are followed under the client's id. */
  fun getQuickDocSession(editor: Editor, id: TextControlId, offset: Int): QuickDocSession {
    val target = PsiDocumentManager.getInstance(project).getPsiFile(editor.document)?.let { targetAt(it, offset) }
    val pointer = target?.createPointer()
    val info = if (target == null || pointer == null) null
               else runBlocking { coroutineScope { QuickDocInfoResolver(this@BackendEditorMouseHoverPopupHost, pointer, target)(this) } }
    return QuickDocSession(info).apply {
      if (pointer != null) fetchInfoByLink.setSuspendPreserveClientId { _, url -> QuickDocWithClientContext(pointer, url, this@BackendEditorMouseHoverPopupHost)() }
    }
  }

  fun getHoverTooltip(editor: Editor, file: PsiFile, offset: Int): HoverTooltip? =
    targetAt(file, offset)?.computeDocumentation()?.toHtml()?.let(::HoverTooltip)

  suspend fun computeQuickDocElementInfo(scope: CoroutineScope, targetPointer: Pointer<out DocumentationTarget>,
                                         presentation: TargetPresentation): QuickDocElementInfo? {
    val target = targetPointer.dereference() ?: return null
    return QuickDocElementInfo(presentation.presentableText, presentation.locationText, target.computeDocumentation())
  }
}
