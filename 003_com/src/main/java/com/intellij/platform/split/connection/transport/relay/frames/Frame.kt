package com.intellij.platform.split.connection.transport.relay.frames

import java.nio.ByteBuffer

/** A relay frame: [buffer] holds its kind byte followed by the payload. */
open class Frame(val buffer: ByteBuffer) {
  val kind: Int get() = buffer.get(0).toInt()

  override fun toString() = "${javaClass.simpleName}(${buffer.limit()} bytes)"
}

/** A frame the relay uses for itself (keep-alive and the like). */
class ControlFrame(buffer: ByteBuffer) : Frame(buffer)

/** A frame that carries a notification for the session. */
class Notification(buffer: ByteBuffer) : Frame(buffer) {
  /** The payload after the kind byte. */
  val payload: ByteBuffer get() = buffer.duplicate().position(1).slice()
}
