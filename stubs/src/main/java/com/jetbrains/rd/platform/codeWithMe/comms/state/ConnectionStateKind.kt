// Stand-in for the host's remote-development platform: the kinds of state a client connection goes through.
package com.jetbrains.rd.platform.codeWithMe.comms.state

sealed class ConnectionStateKind {
  object NotConnected : ConnectionStateKind() { override fun toString() = "NotConnected" }
  object Connecting : ConnectionStateKind() { override fun toString() = "Connecting" }
  object Connected : ConnectionStateKind() { override fun toString() = "Connected" }
  object Faulted : ConnectionStateKind() { override fun toString() = "Faulted" }
  object Closed : ConnectionStateKind() { override fun toString() = "Closed" }
  /** The other side declined the connection; [reason] is the plug-in's decline reason. */
  data class Declined(val reason: Any) : ConnectionStateKind()
  data class Terminated(val exitCode: Int, val message: String?) : ConnectionStateKind()
}
