package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.requests.engine
import java.util.concurrent.ConcurrentHashMap

/** Keeps a client's editor (caret) state in step with the host editor shown there. */
class BackendEditorSynchronizer(val id: TextControlId, val editor: Editor, private val session: ClientAppSession) {
  fun sendInitialCaretState() { session.engine.addChange(id to editor.caretModel.offset) }
}

/** The host editors shown on one client, by the ids the client knows them by. */
class BackendEditorHost {
  private val synchronizers = ConcurrentHashMap<TextControlId, BackendEditorSynchronizer>()

  fun tryGetSynchronizer(id: TextControlId): BackendEditorSynchronizer? = synchronizers[id]

  /** The editor shown on this client under [id], unless it is gone. */
  fun tryGetOwnRemoteEditor(id: TextControlId): Editor? = synchronizers[id]?.editor?.takeUnless { it.isDisposed }

  companion object {
    fun getInstance(session: ClientAppSession): BackendEditorHost = session.service()

    fun textControlIdForSession(editor: Editor, session: ClientAppSession): TextControlId? =
      getInstance(session).synchronizers.values.firstOrNull { it.editor == editor }?.id
  }
}
