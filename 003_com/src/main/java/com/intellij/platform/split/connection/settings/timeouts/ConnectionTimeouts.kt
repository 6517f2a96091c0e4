package com.intellij.platform.split.connection.settings.timeouts

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Timeouts of the connection layer. */
object ConnectionTimeouts {
  class Timeout(private val duration: Duration) {
    fun value(): Duration = duration
  }

  private val softCancellation = Timeout(5.seconds)

  /** How long a connection's work may take to stop by itself before it is cancelled. */
  fun softCancellationTimeout(): Timeout = softCancellation
}
