package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

@Serializable
data class PluginInfo(val id: String, val version: String? = null)
