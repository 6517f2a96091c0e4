package com.intellij.platform.split.connection.relay

import kotlin.time.Duration

/** Holds a delay to apply (for example an artificial latency). */
interface DelaySource {
  fun getDelay(): Duration
  fun setDelay(delay: Duration)
}
