package com.intellij.platform.split.connection.V.H.n

import java.util.concurrent.atomic.AtomicLong

/** The wire statistics of one protocol entity: bytes and messages each way. */
class V(val rdid: Long) {
  val bytesSent = AtomicLong()
  val bytesReceived = AtomicLong()
  val messagesSent = AtomicLong()
  val messagesReceived = AtomicLong()
}
