package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

@Serializable
data class RuntimeInfo(val version: String, val vendor: String? = null)
