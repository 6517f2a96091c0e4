// Stand-in for the host IDE platform: a file or directory as a program element.
package com.intellij.psi

import com.intellij.openapi.vfs.VirtualFile

interface PsiFileSystemItem : PsiElement {
  val virtualFile: VirtualFile
  val name: String get() = virtualFile.name
}
