package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

@Serializable
data class HostEntry(val host: String, val port: Int? = null)
