// Stand-in for the host IDE platform: one client's (local user's or a remote guest's) session in the application.
package com.intellij.openapi.client

interface ClientAppSession : ClientSession {
  val projectSessions: List<ClientProjectSession>
}
