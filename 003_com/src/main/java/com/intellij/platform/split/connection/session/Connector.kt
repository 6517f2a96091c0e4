package com.intellij.platform.split.connection.session

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Makes client connections over one kind of transport. */
interface Connector {
  val type: TransportType
  val name: String

  /** A connection living in [lifetime], or null if none could be made. */
  suspend fun create(lifetime: LifetimeDefinition): ClientHandle?
}
