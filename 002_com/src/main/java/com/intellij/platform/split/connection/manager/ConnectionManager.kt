package com.intellij.platform.split.connection.manager

/** The state kept across the connections to one link; a new link resets it. The client keeps no such state. */
class ConnectionManager {
  /** Forgets the state of earlier connections; [force] also drops one in progress. */
  fun reset(force: Boolean) {}

  /** Holds the manager all connections share. */
  class Shared {
    private val manager = ConnectionManager()
    fun current(): ConnectionManager = manager
  }

  companion object {
    @JvmStatic val shared = Shared()
  }
}
