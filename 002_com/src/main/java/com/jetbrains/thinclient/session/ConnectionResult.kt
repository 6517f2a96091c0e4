package com.jetbrains.thinclient.session

/** What an attempt to reach a host gave: a connection to make, a session, or an error. */
interface ConnectionResult {
  val connectionId: String

  suspend fun connect()
}
