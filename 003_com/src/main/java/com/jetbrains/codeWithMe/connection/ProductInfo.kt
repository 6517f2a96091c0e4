/*
 * Holds the JSON-serializable description of a product build: its code and version, endpoints for
 * the client, JRE, extra and dependency packages, modules, and optional signature and checksum.
 * Properties with defaults may be missing from the input, while the rest are required by default.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

/**
 * clientUrl and jreVersion still take part in serialization, but ERROR-level deprecation stops
 * Kotlin code from reading them, so compatibleClientUrl and compatibleJreUrl are the identifiers
 * to use.
 */
@Serializable
data class ProductInfo(
  val productCode: String,
  val version: String,

  val clientPackage: Endpoint? = null,
  val jrePackage: Endpoint? = null,

  val compatibleClientUrl: String,

  @Deprecated(
    message = "Do not use, only compatibleClientUrl defines a unique ID for client",
    level = DeprecationLevel.ERROR
  )
  val clientUrl: String,

  val compatibleJreUrl: String?,

  @Deprecated(
    message = "Do not use, only compatibleJreUrl defines a unique ID for jre",
    level = DeprecationLevel.ERROR
  )
  val jreVersion: String?,
  val runtime: RuntimeInfo? = null,
  val dependencies: List<Endpoint>,
  val extraPackage: Endpoint? = null,
  val signature: Credentials? = null,
  val modules: Set<ModuleInfo>,
  val buildNumber: String? = null,
  val checksum: String? = null,
  val tailPackage: Endpoint? = null
)
