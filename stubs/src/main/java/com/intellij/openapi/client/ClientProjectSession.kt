// Stand-in for the host IDE platform: one client's session in one project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project

interface ClientProjectSession : ComponentManager {
  val project: Project
  val appSession: ClientAppSession
  val clientId: ClientId get() = appSession.clientId
  val type: ClientType get() = appSession.type
  val name: String get() = appSession.name
  val isLocal: Boolean get() = appSession.isLocal
  val isRemote: Boolean get() = appSession.isRemote
  val isController: Boolean get() = appSession.isController
  val isGuest: Boolean get() = appSession.isGuest
  val isOwner: Boolean get() = appSession.isOwner
}
