// Stand-in for the host IDE platform: the program element of a file or directory, made from the file itself.
package com.intellij.psi.impl

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem

sealed class LightPsiFileSystemItem(override val project: Project, override val virtualFile: VirtualFile) : PsiFileSystemItem {
  override fun equals(other: Any?) = other is LightPsiFileSystemItem && other.javaClass == javaClass && other.virtualFile == virtualFile
  override fun hashCode() = virtualFile.hashCode()
  override fun toString() = "${javaClass.simpleName}:${virtualFile.path}"

  class Directory(project: Project, file: VirtualFile) : LightPsiFileSystemItem(project, file), PsiDirectory {
    override val containingFile: PsiFile? get() = null
  }

  class File(project: Project, file: VirtualFile) : LightPsiFileSystemItem(project, file), PsiFile {
    override val containingFile: PsiFile get() = this
    override val containingDirectory: PsiDirectory? get() = virtualFile.parent?.let { Directory(project, it) }
  }

  companion object {
    @JvmStatic fun of(project: Project, file: VirtualFile): LightPsiFileSystemItem =
      if (file.isDirectory) Directory(project, file) else File(project, file)
  }
}
