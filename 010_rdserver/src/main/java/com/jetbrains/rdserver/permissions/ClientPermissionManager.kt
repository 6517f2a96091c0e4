package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.reactive.Property

/** What one client may do in a project: guests may not change files until they are allowed to. */
class ClientPermissionManager(session: ClientProjectSession) {
  val fileWriteAccess = Property(!session.isGuest)

  fun hasFileWriteAccess(): Boolean = fileWriteAccess.value

  companion object {
    fun getInstance(session: ClientProjectSession): ClientPermissionManager = session.service()
  }
}
