package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.data.ChannelBindingInfo
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/** The datagram socket a [TurnClient] talks to its [server] over, with the channels bound on it. */
class TurnSocket(val transport: IDatagramSocketWrapper, val server: InetSocketAddress) {
  val peersByChannel: ConcurrentHashMap<Char, ChannelBindingInfo> = ConcurrentHashMap()
}
