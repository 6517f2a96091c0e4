// Stand-in for the host IDE platform: program elements of files.
package com.intellij.psi.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.impl.LightPsiFileSystemItem

object PsiUtilCore {
  @JvmStatic fun findFileSystemItem(project: Project?, file: VirtualFile?): PsiFileSystemItem? =
    if (project == null || file == null || !file.isValid) null else LightPsiFileSystemItem.of(project, file)
}
