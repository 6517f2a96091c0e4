package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration

/** The client's connection to one host: each attempt gets the next lifetime; [connector] makes the attempt. */
class ConnectionManager(val host: Host, private val connector: suspend (Lifetime, LinkUrl) -> Unit) {
  /** The host as the connection sees it. */
  interface Host {
    fun consumer(): Consumer
    fun pulses(): Pulses
  }

  interface Consumer {
    fun connectionInfo(): LinkUrl?
  }

  /** The last round-trip times to the host, in milliseconds. */
  class Pulses {
    val pingDirect = Property<Long?>(null)
    val pingUiThread = Property<Long?>(null)
  }

  val connectionLifetimes = SequentialLifetimes(Lifetime.Eternal)

  suspend fun connect(lifetime: Lifetime, link: LinkUrl) = connector(lifetime, link)

  /** How long a reconnection took; the client keeps no statistics of it. */
  fun reportReconnection(duration: Duration) {}

  companion object {
    val logger: Logger = Logger.getInstance(ConnectionManager::class.java)
  }
}

/** Logs [message] at info level, prefixed with the host's connection. */
fun Logger.logWithPrefix(manager: ConnectionManager, message: String, t: Throwable?) =
  info("[${manager.host.consumer().connectionInfo()?.uri}] $message", t)
