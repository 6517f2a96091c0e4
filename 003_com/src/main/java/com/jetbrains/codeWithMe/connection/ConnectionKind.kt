package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

@Serializable
enum class ConnectionKind { DIRECT, RELAY, P2P }
