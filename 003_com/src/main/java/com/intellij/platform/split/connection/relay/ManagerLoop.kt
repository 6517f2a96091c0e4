package com.intellij.platform.split.connection.relay

/** Hands the notifications [manager] accepted to its listeners until the read side closes. */
class ManagerLoop(private val manager: ConnectionManager) {
  suspend fun run() = manager.dispatchAll()
}
