// Stand-in for the host IDE platform: the session of the current client.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientSessionsManager.Companion.getAppSession
import com.intellij.openapi.project.Project

object ClientSessionsUtil {
  @JvmStatic fun getCurrentSession(application: Application): ClientAppSession =
    getAppSession(ClientId.current) ?: error("no session for client ${ClientId.current}")

  /** The current client's session in [project]; the local client gets one on first request. */
  @JvmStatic fun getCurrentSession(project: Project): ClientProjectSession {
    val appSession = getCurrentSession(com.intellij.openapi.application.ApplicationManager.getApplication())
    return appSession.projectSessions.firstOrNull { it.project == project }
           ?: if (appSession.isLocal) synchronized(appSession) {
             appSession.projectSessions.firstOrNull { it.project == project } ?: ClientProjectSessionImpl(project, appSession)
           } else error("client ${appSession.clientId} has no session in $project")
  }
}
