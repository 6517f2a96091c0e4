package com.intellij.platform.split.connection.core.protocol.relay.codec

import com.intellij.platform.split.connection.relay.Channel2

/** Frames a session's messages over [transport]. */
class FrameCodec private constructor(val transport: Channel2) {
  companion object {
    fun create(transport: Channel2): FrameCodec = FrameCodec(transport)
  }
}
