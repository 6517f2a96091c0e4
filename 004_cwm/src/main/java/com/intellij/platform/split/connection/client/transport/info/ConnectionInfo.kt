package com.intellij.platform.split.connection.client.transport.info

import com.intellij.platform.split.connection.TransportType

/** What is known of a connection's transport. */
data class ConnectionInfo(val type: TransportType)
