package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.psi.PsiFileSystemItem
import java.io.File

/** Deletes the files and directories a client has selected in its project view. */
object BackendProjectViewDeleteElementProvider : DeleteProvider {
  private fun items(dataContext: DataContext) =
    dataContext.getData(LangDataKeys.PSI_ELEMENT_ARRAY).orEmpty().filterIsInstance<PsiFileSystemItem>()

  override fun canDeleteElement(dataContext: DataContext): Boolean = items(dataContext).isNotEmpty()

  override fun deleteElement(dataContext: DataContext) {
    items(dataContext).forEach { File(it.virtualFile.path).deleteRecursively() }
  }
}
