package com.intellij.platform.split.connection.relay

import com.intellij.platform.split.connection.transport.relay.frames.Frame
import com.intellij.platform.split.connection.transport.relay.frames.Notification

/** A relay transport: frames out, notifications in. */
interface Channel2 {
  fun getName(): String
  fun start()
  fun send(frame: Frame)
  suspend fun receive(): Notification
  fun close()
}
