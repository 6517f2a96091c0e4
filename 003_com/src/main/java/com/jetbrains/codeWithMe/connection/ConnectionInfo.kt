/*
 * Holds one connection's details as a serializable record in which only name is required.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoded input leave out any field except name.
 */
@Serializable
data class ConnectionInfo(
  val name: String,
  val host: String? = null,
  val user: String? = null,
  val token: String? = null,
  val path: String? = null,
  val version: String? = null
)
