package com.intellij.platform.split.connection.core.clients

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.session.ClientHandle
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** A client wired to the host: who it is ([client]) and the connection it came over ([connection]). */
class WireSession(val client: Client, val connection: Connection) {
  class Client(val id: ClientId, val name: String, val displayName: String = name) {
    @Volatile var handle: ClientHandle? = null
    /** When the client was last heard from (epoch milliseconds). */
    @Volatile var lastSeenMillis: Long = System.currentTimeMillis()
  }

  class Connection(val lifetime: Lifetime) {
    val connected: Property<Boolean> = Property(false)
    @Volatile var clientHandle: ClientHandle? = null

    /** Whether the connection still lives, as a view that follows it. */
    fun expireStale(): IPropertyView<Boolean> = connected
  }
}
