package com.jetbrains.thinclient.session2

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.util.reactive.Property

/** The client's session services: the reported connection state and the current session. */
object ServiceRegistry {
  class SessionDiagnostics {
    val state = Property<ConnectionStateKind>(ConnectionStateKind.NotConnected)
    fun reportState(kind: ConnectionStateKind) { state.value = kind }
  }

  /** Starts a session once. */
  class SessionStarter(private val action: () -> Unit) {
    @Volatile private var started = false
    fun start(): Boolean = synchronized(this) { if (started) false else { started = true; action(); true } }
  }

  class SessionHandle(private val starter: SessionStarter) {
    fun starter(): SessionStarter = starter
  }

  class Sessions {
    @Volatile var handle: SessionHandle = SessionHandle(SessionStarter {})
    fun current(): SessionHandle = handle
  }

  val diagnostics = SessionDiagnostics()
  val sessions = Sessions()
}
