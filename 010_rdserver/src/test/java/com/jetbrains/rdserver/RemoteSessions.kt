package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.ProjectImpl
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

/** A remote client connected to the host stand-in: its app session (registered) and a project session. */
class RemoteClient(id: String, type: ClientType = ClientType.GUEST) : AutoCloseable {
  val protocol = Protocol(id)
  val appSession = RemoteAppSessionImpl(ClientId(id), type, protocol).also { ClientSessionsManager.register(it) }
  val solution = Solution(id)
  val projectSession = RemoteProjectSessionImpl(ProjectImpl("p-$id", null), appSession, solution)

  override fun close() = ClientSessionsManager.unregister(appSession)
}
