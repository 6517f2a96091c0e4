package com.intellij.platform.split.connection.clients

import com.intellij.platform.split.connection.core.clients.WireSession

/** A registered wire: its session and when it was last refreshed (epoch milliseconds; null once detached). */
class WireEntry(val session: WireSession) {
  @Volatile var timestamp: Long? = null

  override fun toString() = "WireEntry(${session.client.displayName}, timestamp=$timestamp)"
}
