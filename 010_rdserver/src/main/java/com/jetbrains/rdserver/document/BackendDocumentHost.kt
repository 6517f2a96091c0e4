package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdDocumentId
import java.util.concurrent.ConcurrentHashMap

/** The documents shared with one client, by the ids the client knows them by. */
class BackendDocumentHost {
  private val synchronizers = ConcurrentHashMap<RdDocumentId, PatchEngineDocumentSynchronizer>()

  fun getSynchronizer(id: RdDocumentId): PatchEngineDocumentSynchronizer? = synchronizers[id]

  companion object {
    fun getInstance(session: ClientAppSession): BackendDocumentHost = session.service()
  }
}

fun RdDocumentId.toSynchronizerOrNull(session: ClientAppSession): PatchEngineDocumentSynchronizer? =
  BackendDocumentHost.getInstance(session).getSynchronizer(this)
