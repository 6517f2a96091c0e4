// Stand-in for the host IDE platform: a client's application session, holding its own services (one set per client).
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ComponentManagerBase
import com.intellij.openapi.components.ComponentManagerEx
import java.util.concurrent.CopyOnWriteArrayList

open class ClientAppSessionImpl(override val clientId: ClientId, override val type: ClientType, override val name: String = clientId.value) :
  ComponentManagerBase("applicationService"), ClientAppSession, ComponentManagerEx {
  override val projectSessions: MutableList<ClientProjectSession> = CopyOnWriteArrayList()
  override fun toString() = "ClientAppSession($clientId, $type)"
}
