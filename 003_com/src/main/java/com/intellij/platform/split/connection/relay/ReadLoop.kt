package com.intellij.platform.split.connection.relay

import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlin.coroutines.cancellation.CancellationException

/** Starts [transport] and passes each notification it receives to [manager] until the transport closes. */
class ReadLoop(private val manager: ConnectionManager, private val transport: Channel2) {
  suspend fun run() {
    transport.start()
    try {
      while (true) manager.accept(transport.receive())
    }
    catch (e: ClosedReceiveChannelException) {
      manager.close()
    }
    catch (e: CancellationException) {
      manager.close()
      throw e
    }
    catch (e: Throwable) {
      manager.close(e)
    }
  }
}
