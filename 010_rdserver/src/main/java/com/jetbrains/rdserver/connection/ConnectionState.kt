package com.jetbrains.rdserver.connection

/** The host's decision on a client's connection request. */
enum class ConnectionState { CANCELED, LIMIT_REACHED, ACCEPTED, PASSWORD_REQUIRED }
