// Stand-in for the host IDE platform: which client an editor belongs to (kept in the editor's user data).
package com.intellij.openapi.editor

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.util.Key

object ClientEditorManager {
  @JvmField val CLIENT_ID: Key<ClientId> = Key.create("ClientEditorManager.ClientId")

  /** The client the editor was opened for; null for the host's own editors. */
  @JvmStatic fun getClientId(editor: Editor): ClientId? = editor.getUserData(CLIENT_ID)
}
