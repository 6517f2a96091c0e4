// Stand-in for the host IDE platform: the module a program element belongs to.
package com.intellij.openapi.module

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileSystemItem

object ModuleUtilCore {
  /** The module whose content root holds the element's file (the innermost one). */
  @JvmStatic fun findModuleForPsiElement(element: PsiElement): Module? {
    val path = ((element as? PsiFileSystemItem) ?: element.containingFile)?.virtualFile?.path ?: return null
    return ModuleManager.getInstance(element.project).modules
      .flatMap { m -> m.contentRootPaths.filter { path == it || path.startsWith("$it/") }.map { it to m } }
      .maxByOrNull { it.first.length }?.second
  }
}
