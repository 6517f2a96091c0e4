// Stand-in for the host IDE platform: one client's session in one project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project

interface ClientProjectSession : ClientSession {
  val project: Project
  val appSession: ClientAppSession
  override val clientId: ClientId get() = appSession.clientId
  override val type: ClientType get() = appSession.type
  override val name: String get() = appSession.name
}
