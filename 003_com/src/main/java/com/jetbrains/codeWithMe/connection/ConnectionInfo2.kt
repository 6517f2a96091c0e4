/*
 * Holds one connection's settings as an immutable serializable value, where name, version, kind,
 * primary and secondary are required and every other property defaults to null or false.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from decoded input and then take those defaults.
 */
@Serializable
public data class ConnectionInfo2(
  val name: String,
  val version: String,
  val kind: ConnectionKind,
  val hostName: String? = null,
  val alias: String? = null,
  val primary: Endpoint,
  val secondary: Endpoint,
  val secure: Boolean = false,
  val endpoints: List<Endpoint>? = null,
  val fallback: Endpoint? = null,
  val credentials: Credentials? = null,
  val tags: Set<ModuleInfo>? = null,
  val autoReconnect: Boolean? = null,
  val description: String? = null,
  val properties: Map<String, String>? = null,
  val token: String? = null,
  val verbose: Boolean? = null,
)
