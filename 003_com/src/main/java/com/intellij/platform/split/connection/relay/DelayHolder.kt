/*
 * Holds one Duration in an AtomicReference so that threads can set it and read it without locking.
 * The value starts at zero until setDelay is called.
 */
package com.intellij.platform.split.connection.relay

import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds

class DelayHolder : DelaySource {
  private val delay = AtomicReference(0.nanoseconds)

  override fun getDelay(): Duration {
    return delay.get()
  }

  override fun setDelay(delay: Duration) {
    this.delay.set(delay)
  }
}
