package com.intellij.platform.split.connection.network.turn.data

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.ice4j.TransportAddress

/**
 * A relayed address the TURN server allocated, living [lifetimeSeconds] from [renew]; [lifetime] ends when the
 * allocation is dropped. A refresh is due a minute (or half the lifetime, if shorter) before it runs out.
 */
class Allocation(val relayedAddress: TransportAddress, lifetimeSeconds: Int, private val definition: LifetimeDefinition) {
  @Volatile var expiresAtMillis: Long = 0
    private set
  @Volatile var lifetimeSeconds: Int = 0
    private set

  init {
    renew(lifetimeSeconds)
  }

  val lifetime: LifetimeDefinition get() = definition

  fun renew(seconds: Int) {
    lifetimeSeconds = seconds
    expiresAtMillis = System.currentTimeMillis() + seconds * 1000L
  }

  val isRefreshRequired: Boolean
    get() = System.currentTimeMillis() >= expiresAtMillis - minOf(60_000L, lifetimeSeconds * 500L)

  fun drop() {
    definition.terminate()
  }
}
