// Stand-in for the host IDE platform: computes the preview of an intention (an intention may give its own).
package com.intellij.codeInsight.intention.impl.preview

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import java.util.concurrent.Callable

/** An intention that can show what it would do. */
interface IntentionPreviewProvider {
  fun generatePreview(project: Project, editor: Editor, file: PsiFile): IntentionPreviewInfo
}

class IntentionPreviewComputable(private val project: Project, private val action: IntentionAction, private val file: PsiFile,
                                 private val editor: Editor, private val fixOffset: Int) : Callable<IntentionPreviewInfo> {
  override fun call(): IntentionPreviewInfo = (action as? IntentionPreviewProvider)?.generatePreview(project, editor, file) ?: IntentionPreviewInfo.Empty
}
