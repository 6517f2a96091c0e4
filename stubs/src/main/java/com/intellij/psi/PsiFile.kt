// Stand-in for the host IDE platform: a file as a program element.
package com.intellij.psi

interface PsiFile : PsiFileSystemItem {
  val containingDirectory: PsiDirectory?
}
