package com.intellij.platform.split.connection.network.turn.data

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import java.net.InetSocketAddress

/** A TURN channel bound to [peerAddress]; a binding lasts [LIFETIME_MILLIS] and is refreshed a minute before. */
class ChannelBindingInfo(val channelNumber: Char, val peerAddress: InetSocketAddress) {
  val state: IProperty<ChannelState> = Property(ChannelState.BINDING)
  @Volatile var expiresAtMillis: Long = 0
    private set

  fun updateChannelLifetimeFromNow() {
    expiresAtMillis = System.currentTimeMillis() + LIFETIME_MILLIS
  }

  val isRefreshRequired: Boolean
    get() = state.value != ChannelState.ACTIVE || System.currentTimeMillis() >= expiresAtMillis - REFRESH_MARGIN_MILLIS

  companion object {
    const val LIFETIME_MILLIS = 600_000L
    const val REFRESH_MARGIN_MILLIS = 60_000L
  }
}
