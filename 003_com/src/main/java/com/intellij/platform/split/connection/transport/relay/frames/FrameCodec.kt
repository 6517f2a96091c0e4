package com.intellij.platform.split.connection.transport.relay.frames

import java.nio.ByteBuffer

/** Relay frames: one kind byte ([CONTROL], [NOTIFICATION] or another) then the payload. */
object FrameCodec {
  const val CONTROL: Byte = 0
  const val NOTIFICATION: Byte = 1

  /** The frame held by [buffer] (copied), or null for an empty buffer. */
  fun decode(buffer: ByteBuffer): Frame? {
    if (!buffer.hasRemaining()) return null
    val copy = ByteBuffer.allocate(buffer.remaining()).put(buffer.duplicate()).flip()
    return when (copy.get(0)) {
      CONTROL -> ControlFrame(copy)
      NOTIFICATION -> Notification(copy)
      else -> Frame(copy)
    }
  }

  fun encode(kind: Byte, payload: ByteArray): ByteBuffer =
    ByteBuffer.allocate(1 + payload.size).put(kind).put(payload).flip()
}
