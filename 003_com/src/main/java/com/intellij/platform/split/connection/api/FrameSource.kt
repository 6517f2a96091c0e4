package com.intellij.platform.split.connection.api

import com.intellij.platform.split.connection.transport.relay.frames.Frame
import com.jetbrains.rd.util.lifetime.Lifetime

/** Hands the frames it receives (and its read errors) to subscribers. */
interface FrameSource {
  fun subscribe(lifetime: Lifetime, filter: (Frame) -> Boolean, callback: (Frame) -> Unit)
  fun subscribeErrors(lifetime: Lifetime, callback: (Throwable) -> Unit)
}
