package com.intellij.platform.split.connection.H

/** The licence session id a host gives a connection, if it gives one. */
class Q(private val id: String?) {
  /** Whether the host gave a session id. */
  fun V_1(): Boolean = id != null

  fun V(): String = id ?: throw IllegalStateException("the connection has no session id")
}
