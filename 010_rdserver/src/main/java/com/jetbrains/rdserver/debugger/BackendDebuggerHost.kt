package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.reactive.Property

/** The debugger UI of one client: the client's own, or the host's shown through Lux. */
class BackendDebuggerHost(private val session: ClientAppSession) {
  val luxDebugger = Property(false)

  companion object {
    fun useLuxDebugger(session: ClientAppSession): Boolean = session.service<BackendDebuggerHost>().luxDebugger.value
  }
}
