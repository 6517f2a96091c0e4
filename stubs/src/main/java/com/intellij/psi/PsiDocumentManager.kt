// Stand-in for the host IDE platform: the program file of a document (a project service).
package com.intellij.psi

import com.intellij.openapi.components.Service
import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

@Service(Service.Level.PROJECT)
open class PsiDocumentManager(val project: Project) {
  private val files = ConcurrentHashMap<Document, PsiFile>()

  /** Tells the manager that [document] is the text of [file]. */
  fun associate(document: Document, file: PsiFile) { files[document] = file }

  fun getPsiFile(document: Document): PsiFile? = files[document]


  companion object {
    @JvmStatic fun getInstance(project: Project): PsiDocumentManager = project.getService(PsiDocumentManager::class.java)
  }
}
