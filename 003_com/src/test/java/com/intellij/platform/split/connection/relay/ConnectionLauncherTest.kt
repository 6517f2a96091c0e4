package com.intellij.platform.split.connection.relay

import com.intellij.platform.split.connection.transport.relay.frames.Frame
import com.intellij.platform.split.connection.transport.relay.frames.FrameCodec
import com.intellij.platform.split.connection.transport.relay.frames.Notification
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import kotlin.time.Duration.Companion.milliseconds

class ConnectionLauncherTest {
  /** A transport whose incoming frames are decoded from the given bytes. */
  private class Transport(vararg payloads: String) : Channel2 {
    private val incoming = Channel<Notification>(Channel.UNLIMITED)
    var started = false
    init {
      payloads.forEach { incoming.trySend(FrameCodec.decode(FrameCodec.encode(FrameCodec.NOTIFICATION, it.toByteArray())) as Notification) }
      incoming.close()
    }
    override fun getName() = "test"
    override fun start() { started = true }
    override fun send(frame: Frame) = Unit
    override suspend fun receive(): Notification = incoming.receive()
    override fun close() = Unit
  }

  private fun Notification.text() = Charsets.UTF_8.decode(payload).toString()

  @Test
  fun `launched loops hand the transport's notifications to the manager's listeners in order`() = runBlocking {
    val transport = Transport("one", "two")
    val manager = ConnectionManager()
    val received = ArrayList<String>()
    manager.addListener(Lifetime.Eternal) { received += it.text() }
    coroutineScope { ConnectionLauncher(manager, transport).launchAll(this) }
    assertTrue(transport.started)
    assertEquals(listOf("one", "two"), received)
  }

  @Test
  fun `the manager's delay holder delays each notification`() = runBlocking {
    val manager = ConnectionManager(DelayHolder())
    manager.delay.setDelay(150.milliseconds)
    assertEquals(150.milliseconds, manager.delay.getDelay())
    var received = 0
    manager.addListener(Lifetime.Eternal) { received++ }
    val start = System.nanoTime()
    coroutineScope { ConnectionLauncher(manager, Transport("a", "b")).launchAll(this) }
    assertEquals(2, received)
    assertTrue((System.nanoTime() - start) / 1_000_000 >= 300)
  }
}
