package com.intellij.cwm.service

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.client.transport.info.ConnectionInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.connection.ClientConnectionManager
import java.util.concurrent.ConcurrentHashMap

/** The session of one project: the guests connected to it while [lifetime] lasts. */
class SessionController(val project: Project, val lifetime: Lifetime) : ClientConnectionManager {
  private val states = ConcurrentHashMap<ClientId, ClientConnectionManager.ClientState>()
  private val infos = ConcurrentHashMap<ConnectionInfo, ClientConnectionManager.ClientInfo>()

  override val clients = object : ClientConnectionManager.Clients {
    override fun getClient(clientId: ClientId) = states[clientId] ?: error("no client $clientId in ${project.name}")
  }

  override fun getClientInfo(info: ConnectionInfo) = infos[info] ?: error("no client connected over $info")

  /** Records a guest's connection until [clientLifetime] (nested in the session's) ends. */
  fun register(clientLifetime: Lifetime, clientId: ClientId, state: ClientConnectionManager.ClientState,
               info: ConnectionInfo, clientInfo: ClientConnectionManager.ClientInfo) {
    if (lifetime.isNotAlive || clientLifetime.isNotAlive) return
    states[clientId] = state
    infos[info] = clientInfo
    clientLifetime.onTermination { states.remove(clientId, state); infos.remove(info, clientInfo) }
  }
}
