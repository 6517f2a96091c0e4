package com.intellij.platform.split.connection.session

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

/** Holds the [Connector]s and races them for a connection. */
interface CreatorRegistry {
  val creators: List<Connector>
  fun register(creator: Connector)
  fun register(connectors: List<Connector>)
  fun getCreators(transport: TransportType): List<Connector>
  suspend fun connect(clientLifetime: Lifetime): ClientHandle
}
