// Stand-in for the host IDE platform: an extension that finds documentation targets at an offset of a file.
package com.intellij.platform.backend.documentation

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.psi.PsiFile

fun interface DocumentationTargetProvider {
  fun documentationTargets(file: PsiFile, offset: Int): List<DocumentationTarget>

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<DocumentationTargetProvider>("com.intellij.platform.backend.documentation.targetProvider")
  }
}
