// Stand-in for the host IDE platform: a client's project session, holding its own project services.
package com.intellij.openapi.client

import com.intellij.openapi.components.ComponentManagerBase
import com.intellij.openapi.project.Project

open class ClientProjectSessionImpl(override val project: Project, override val appSession: ClientAppSession) :
  ComponentManagerBase("projectService"), ClientProjectSession {
  init { (appSession as? ClientAppSessionImpl)?.projectSessions?.add(this) }
  override fun toString() = "ClientProjectSession(${appSession.clientId}, ${project.name})"
}
