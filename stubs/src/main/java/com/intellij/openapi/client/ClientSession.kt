// Stand-in for the host IDE platform: what application and project sessions of a client have in common.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ComponentManager

interface ClientSession : ComponentManager {
  val clientId: ClientId
  val type: ClientType
  val name: String
  val isLocal: Boolean get() = type == ClientType.LOCAL
  val isRemote: Boolean get() = !isLocal
  val isController: Boolean get() = type == ClientType.CONTROLLER
  val isGuest: Boolean get() = type == ClientType.GUEST
  val isOwner: Boolean get() = isLocal
}
