/*
 * Builds the status bar that actions see for one client project session, with an optional file
 * editor id carried in its model. getData turns that id into an editor through the session's
 * editor host, but only while a project flow token is present. It then wraps the project and that
 * editor, which may be null, in a mock status bar.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.wm.StatusBar
import com.jetbrains.rd.ide.model.RdFileEditorId
import com.jetbrains.rd.ide.model.StatusBarTimestampModel
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost

class StatusBarTimestamp(
  private val session: ClientProjectSession,
  fileEditorId: RdFileEditorId?
) : ActionTimestamp<StatusBarTimestampModel>(NAME, StatusBarTimestampModel(fileEditorId)) {
  companion object {
    /**
     * The key reuses the name of the platform status bar data key.
     */
    val NAME = ActionTimestampKey<StatusBarTimestamp, StatusBarTimestampModel>(PlatformDataKeys.STATUS_BAR.name)
  }

  override fun getData(): StatusBar? {
    // The editor is only resolved while the project token is present.
    val fileEditor = ProjectTimestamp.flowToken()?.let {
      model.fileEditorId?.let { id ->
        BackendFileEditorHost.getInstance(session).getEditor(id)
      }
    }

    // A status bar is returned even when no token, id or editor is found; it then gets a null
    // editor.
    return BackendMockStatusBar(session.project, fileEditor)
  }
}
