package com.intellij.platform.split.connection.wire

/** The state of a wire: connected, disconnected for a while (it may come back), or closed for good. */
sealed class WireStatus
object WireConnected : WireStatus()
object WireDisconnected : WireStatus()
object WireClosed : WireStatus()
