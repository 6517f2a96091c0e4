// Stand-in for the host IDE platform: one client's (local user's or a remote guest's) session in the application.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ComponentManager

interface ClientAppSession : ComponentManager {
  val clientId: ClientId
  val type: ClientType
  val name: String
  val isLocal: Boolean get() = type == ClientType.LOCAL
  val isRemote: Boolean get() = !isLocal
  val isController: Boolean get() = type == ClientType.CONTROLLER
  val isGuest: Boolean get() = type == ClientType.GUEST
  val isOwner: Boolean get() = isLocal
  val projectSessions: List<ClientProjectSession>
}
