package com.jetbrains.thinclient.session

/** The client is already connected: nothing is left to connect. */
class ConnectedState(override val connectionId: String) : ConnectionResult {
  override suspend fun connect() {}
}

/** The link could not be used. */
class ConnectionError(override val connectionId: String) : ConnectionResult {
  override suspend fun connect() = throw IllegalStateException("no connection to $connectionId")
}

/** The host runs another build than the client. */
class VersionMismatch(val clientBuild: String, val serverBuild: String) : ConnectionResult {
  override val connectionId: String get() = "$clientBuild/$serverBuild"
  override suspend fun connect() = throw IllegalStateException("client $clientBuild does not match host $serverBuild")
}
