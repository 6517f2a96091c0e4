// Stand-in for the host's protocol framework: whole-buffer channel reads and writes, lifetime-bound bus subscriptions.
package com.jetbrains.rd.platform.util

import com.intellij.util.messages.MessageBus
import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.Lifetime
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel

/** Reads until [buffer] is full; false if the channel reached its end first. */
fun ByteChannel.readAll(buffer: ByteBuffer): Boolean {
  while (buffer.hasRemaining()) if (read(buffer) < 0) return false
  return true
}

/** Writes all of [buffer]; false if the channel is closed. */
fun ByteChannel.writeAll(buffer: ByteBuffer): Boolean {
  while (buffer.hasRemaining()) {
    if (!isOpen) return false
    write(buffer)
  }
  return true
}

fun <L : Any> MessageBus.subscribe(lifetime: Lifetime, topic: Topic<L>, handler: L) {
  val connection = connect()
  connection.subscribe(topic, handler)
  lifetime.onTermination { connection.disconnect() }
}
