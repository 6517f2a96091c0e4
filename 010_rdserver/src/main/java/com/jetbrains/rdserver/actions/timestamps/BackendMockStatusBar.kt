package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.StatusBar

/** The status bar an action sees when a client runs it: the client's, with the client's file editor. */
class BackendMockStatusBar(override val project: Project, val fileEditor: FileEditor?) : StatusBar {
  private var info: String? = null
  override fun getInfo(): String? = info
  override fun setInfo(text: String?) { info = text }
}
