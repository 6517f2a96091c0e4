// Stand-in for the host's client layer: the client's session with the backend and the protocol models it reaches.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.Solution

/** Set on the application while the client is connected to a backend. */
@JvmField val FRONTEND_SESSION_KEY: Key<ClientAppSession> = Key.create("rdclient.frontendSession")

private val PROTOCOL_MODEL_KEY = Key.create<Solution>("rdclient.protocolModel")

fun Application.getFrontendSessionOrNull(): ClientAppSession? = getUserData(FRONTEND_SESSION_KEY)

fun Project.getFrontendProjectSession(): ClientProjectSession = ClientSessionsUtil.getCurrentSession(this)

/** The root protocol model of the session's project, made on first use. */
fun ClientProjectSession.getProtocolModel(): Solution = synchronized(this) {
  getUserData(PROTOCOL_MODEL_KEY) ?: Solution(project.name).also { putUserData(PROTOCOL_MODEL_KEY, it) }
}
