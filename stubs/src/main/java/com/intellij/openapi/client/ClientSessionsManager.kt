// Stand-in for the host IDE platform: the registry of client sessions (the local one always present).
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

class ClientSessionsManager {
  companion object {
    private val appSessions = ConcurrentHashMap<ClientId, ClientAppSession>()

    @JvmStatic val localSession: ClientAppSession by lazy {
      ClientAppSessionImpl(ClientId.localId, ClientType.LOCAL).also { appSessions[it.clientId] = it }
    }

    /** Adds a session (a client has connected). */
    @JvmStatic fun register(session: ClientAppSession) { appSessions[session.clientId] = session }
    /** Removes a session (its client has gone). */
    @JvmStatic fun unregister(session: ClientAppSession) { appSessions.remove(session.clientId, session) }

    @JvmStatic fun getAppSession(clientId: ClientId): ClientAppSession? =
      if (clientId == ClientId.localId) localSession else appSessions[clientId]

    @JvmStatic fun getAppSessions(kind: ClientKind): List<ClientAppSession> {
      localSession
      return appSessions.values.filter { kind.matches(it) }
    }

    @JvmStatic fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> =
      getAppSessions(kind).flatMap { it.projectSessions }.filter { it.project == project }
  }
}
