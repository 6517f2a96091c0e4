package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

@Serializable
data class Credentials(val user: String, val secret: String? = null)
