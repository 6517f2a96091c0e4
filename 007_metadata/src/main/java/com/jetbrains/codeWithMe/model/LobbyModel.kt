package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

/** How a client is connected, as reported to the lobby. */
@Serializable
enum class Transport { Direct, Relay, Turn, Quic }

@Serializable
data class StringValue(val value: String)

@Serializable
data class ExecuteParams(val sessionId: String, val command: String)

@Serializable
data class ExecuteResult(val requestId: String)

@Serializable
data class FetchResponseParams(val sessionId: String, val requestId: String)

@Serializable
data class FetchResponseResult(val response: String? = null)

@Serializable
data class RefreshPayload(val sessionId: String, val sessionKey: String)

@Serializable
data class ConnectReport(val sessionId: String, val sessionKey: String, val transport: Transport, val clientId: String,
                         val clientMoniker: StringValue? = null, val userSubject: StringValue? = null)

@Serializable
data class DisconnectReport(val sessionId: String, val sessionKey: String, val transport: Transport, val connectionTimeMs: Long,
                            val reason: String, val clientId: String, val clientMoniker: StringValue? = null,
                            val userSubject: StringValue? = null)

@Serializable
data class LegacyConnectReport(val transport: Transport, val clientId: String)

@Serializable
data class LegacyDisconnectReport(val transport: Transport, val connectionTimeMs: Long, val reason: String, val clientId: String)

@Serializable
data class TokenExchangeResult(val token: String)
