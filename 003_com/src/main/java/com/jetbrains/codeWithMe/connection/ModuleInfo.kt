package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

@Serializable
data class ModuleInfo(val name: String, val version: String? = null)
