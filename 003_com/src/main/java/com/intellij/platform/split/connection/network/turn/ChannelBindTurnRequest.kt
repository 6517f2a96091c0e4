/*
 * Applies a channel-bind response by marking the client's binding for this channel number and peer
 * as active and restarting its lifetime, then returning the message untouched.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.data.ChannelState
import org.ice4j.TransportAddress
import org.ice4j.message.Message
import java.net.InetSocketAddress

internal class ChannelBindTurnRequest(
  private val turnClient: TurnClient,
  private val channelNumber: Char,
  private val peerAddress: TransportAddress,
) {
  operator suspend fun invoke(message: Message): Message {
    // The peer is looked up as an InetSocketAddress, keyed together with the channel number.
    val channelBindingInfo = turnClient.getOrPutChannelInfo(channelNumber, peerAddress as InetSocketAddress)
    channelBindingInfo.state.set(ChannelState.ACTIVE)
    channelBindingInfo.updateChannelLifetimeFromNow()
    return message
  }
}
