package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

@Serializable
data class ConnectionOptions(val secure: Boolean = false, val timeoutMillis: Long? = null)
