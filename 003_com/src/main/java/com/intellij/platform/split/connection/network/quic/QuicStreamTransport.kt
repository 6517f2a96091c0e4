package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.property.ObservableProperty
import java.util.concurrent.BlockingDeque

/** A QUIC stream as byte-array queues: write into [toSendQueue], read from [receivedQueue], poke [wakeupQueue]. */
abstract class QuicStreamTransport {
  abstract val name: String
  abstract val connected: ObservableProperty
  abstract val receivedQueue: BlockingDeque<ByteArray>
  abstract val toSendQueue: BlockingDeque<ByteArray>
  abstract val wakeupQueue: BlockingDeque<Boolean>
}
