package com.jetbrains.thinclient.connection.settings

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** The client's connection settings. */
object SplitIDEManager {
  /** How the tunnel to the host reconnects. */
  class ReconnectSettings(private val delayMillis: Long) {
    fun reconnectDelay(): Duration = delayMillis.milliseconds
  }

  class SplitTunnelManager {
    @Volatile var reconnectDelayMillis: Long = 3000
    fun reconnectSettings(): ReconnectSettings = ReconnectSettings(reconnectDelayMillis)
  }

  val splitTunnelManager = SplitTunnelManager()
}
