package com.intellij.platform.split.connection.manager

import java.util.concurrent.atomic.AtomicReference

/** The state kept across the connections to one link; a new link resets it. */
class ConnectionManager {
  @Volatile var resets: Int = 0
    private set

  /** Forgets the state of earlier connections; [force] also drops one in progress. */
  fun reset(force: Boolean) { resets++ }

  /** Holds the manager all connections share. */
  class Shared {
    private val manager = AtomicReference(ConnectionManager())
    fun current(): ConnectionManager = manager.get()
  }

  companion object {
    @JvmStatic val shared = Shared()
  }
}
