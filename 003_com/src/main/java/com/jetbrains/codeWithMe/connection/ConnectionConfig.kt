/*
 * Describes one serializable connection: name, URIs, tags and hosts are required, while token,
 * options, description, port and settings default to null.
 */
package com.jetbrains.codeWithMe.connection

import java.net.URI
import kotlinx.serialization.Serializable

@Serializable
internal data class ConnectionConfig(
  val name: String,
  val token: String? = null,
  @Serializable(with = UriSerializer::class)
  val serverUri: URI,
  @Serializable(with = UriSerializer::class)
  val clientUri: URI,
  val options: ConnectionOptions? = null,
  val tags: Set<ModuleInfo>,
  val description: String? = null,
  val hosts: List<HostEntry>,
  val port: Int? = null,
  val settings: Endpoint? = null
) {
  /**
   * Empty companion lets extension functions be declared on it and called through the class name.
   */
  companion object;
}
