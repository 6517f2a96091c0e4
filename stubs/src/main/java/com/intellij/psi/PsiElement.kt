// Stand-in for the host IDE platform: an element of a program's structure (file, directory, ...).
package com.intellij.psi

import com.intellij.openapi.project.Project

interface PsiElement {
  val project: Project
  val containingFile: PsiFile?
  val isValid: Boolean get() = true
}
