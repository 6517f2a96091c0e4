package com.jetbrains.rdserver.session

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.wire.Wire
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import kotlinx.coroutines.coroutineScope
import com.jetbrains.rdserver.connection.ConnectionState
import com.jetbrains.rdserver.connection.WireSession
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList

/** Decides on clients' connection requests (guest limit, password, the host user's consent) and tracks their sessions. */
class SessionManager {
  val sessions: MutableList<WireSession> = CopyOnWriteArrayList()
  @Volatile var maxGuests: Int = 10
  /** Asks the host user whether [name] may join; refusing is the default answer, so nothing joins without a yes. */
  @Volatile var approver: (name: String, request: ClientRequest) -> Boolean = { name, request ->
    Messages.showDialog(null as Project?, "$name (${request.endpoint()}) asks to join.", "Join Request", arrayOf("Accept", "Decline"), 1, null) == 0
  }

  fun newSession(request: ClientRequest): WireSession = WireSession(this, request, true).also { sessions += it }

  fun askForConfirmationIfNeeded(name: String, request: ClientRequest, wire: Wire, result: CompletableFuture<ConnectionState>) {
    result.complete(when {
      sessions.size > maxGuests -> ConnectionState.LIMIT_REACHED
      !request.hasValidPassword() -> ConnectionState.PASSWORD_REQUIRED
      approver(name, request) -> ConnectionState.ACCEPTED
      else -> ConnectionState.CANCELED
    })
  }

  fun sessionTerminated(session: WireSession) { sessions -= session }

  val clientManager = PerClientProtocolExtListenerManager()

  /** Starts an accepted client's session in [project], talking through [solution], until [lifetime] ends. */
  suspend fun startProjectSession(appSession: RemoteAppSessionImpl, project: Project, solution: Solution,
                                  lifetime: LifetimeDefinition): RemoteProjectSessionImpl {
    val projectSession = RemoteProjectSessionImpl(project, appSession, solution)
    val starter = ClientSessionStarter(appSession, clientManager, projectSession, solution, RemoteClientSessionListener.all, lifetime)
    coroutineScope { with(starter) { start() } }
    return projectSession
  }
}
