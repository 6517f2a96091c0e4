package com.intellij.platform.split.connection.api

import com.intellij.platform.split.connection.property.ObservableProperty
import java.nio.channels.ByteChannel

/** A byte connection whose state is published through [connected]. */
interface Connection {
  val name: String
  val connected: ObservableProperty
  val byteChannel: ByteChannel
}
