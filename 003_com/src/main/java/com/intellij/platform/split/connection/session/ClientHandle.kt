package com.intellij.platform.split.connection.session

import com.intellij.platform.split.connection.core.protocol.relay.codec.FrameCodec
import com.intellij.platform.split.connection.relay.Channel2
import com.intellij.platform.split.connection.relay.notification.Notification
import kotlinx.coroutines.Deferred
import kotlin.time.Duration

/** A client connection that a [Connector] made: its transport, its session and its api. */
interface ClientHandle {
  val name: String
  val transport: Channel2
  val session: Session
  val api: Api
  /** The number of the connect attempt that made this handle. */
  var attempt: Int

  /** The session's first notification. */
  fun sessionHandle(): Deferred<Notification>

  interface Session {
    /** Attaches the session to the frames of [codec]'s transport. */
    fun handle(codec: FrameCodec)
    /** The next notification of the session (an [com.intellij.platform.split.connection.core.protocol.relay.Accepted] first). */
    suspend fun awaitNotification(): Any
  }

  interface Api {
    fun setPingDelay(delay: Duration)
  }
}
