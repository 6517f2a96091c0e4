package com.jetbrains.rdserver.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.client.ClientConnection
import com.intellij.platform.split.connection.client.transport.info.ConnectionInfo

/** The clients connected to this host, and what is known of each. */
interface ClientConnectionManager {
  val clients: Clients

  fun getClientInfo(info: ConnectionInfo): ClientInfo

  interface Clients {
    fun getClient(clientId: ClientId): ClientState
  }

  class ClientState(val connection: Connection)

  class Connection(@Volatile var current: ClientConnection)

  class ClientInfo(val anonymizedInstallId: String)
}
