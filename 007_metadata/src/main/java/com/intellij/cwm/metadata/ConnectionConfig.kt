package com.intellij.cwm.metadata

/** Where the lobby (metadata) server is. */
interface ConnectionConfig {
  fun serverUrl(): String
}

/** A connection to the lobby for one session, identified by its id and key. */
class SessionConfig(private val serverUrl: String, private val sessionId: String, private val sessionKey: String) : ConnectionConfig {
  override fun serverUrl() = serverUrl
  fun sessionId() = sessionId
  fun sessionKey() = sessionKey
}

/** A connection to the lobby for exchanging one-time tokens. */
class TokenConfig(private val serverUrl: String) : ConnectionConfig {
  override fun serverUrl() = serverUrl
}
