package com.intellij.platform.split.connection.relay

import com.intellij.platform.split.connection.transport.relay.frames.Notification
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Takes the notifications a [ReadLoop] reads from a transport and hands them in order, each after the [delay]
 * (an artificial latency, zero by default), to its listeners; [ManagerLoop] runs the hand-over.
 */
class ConnectionManager(val delay: DelaySource = DelayHolder()) {
  private val inbox = Channel<Notification>(Channel.UNLIMITED)
  private val listeners = CopyOnWriteArrayList<(Notification) -> Unit>()

  fun addListener(lifetime: Lifetime, listener: (Notification) -> Unit) {
    listeners += listener
    lifetime.onTermination { listeners -= listener }
  }

  suspend fun accept(notification: Notification) = inbox.send(notification)

  /** No more notifications will come; [cause] is the read failure, if any. */
  fun close(cause: Throwable? = null) {
    inbox.close(cause)
  }

  internal suspend fun dispatchAll() {
    for (notification in inbox) {
      val latency = delay.getDelay()
      if (latency.isPositive()) delay(latency)
      listeners.forEach { it(notification) }
    }
  }
}
