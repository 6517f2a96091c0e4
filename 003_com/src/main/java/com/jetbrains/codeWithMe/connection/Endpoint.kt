package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

/** An address to reach (a host, a package download, ...), with an optional checksum. */
@Serializable
data class Endpoint(val url: String, val checksum: String? = null)
