package com.jetbrains.thinclient.ui

import com.intellij.platform.split.connection.core.manager.ConnectionManager
import kotlinx.coroutines.cancelChildren

/** Ends the client's connection to the host at once. */
object DisconnectHelper {
  /** Cancels all work of the connection; a new connection can still be started in its scope. */
  @JvmStatic fun forceDisconnect() = ConnectionManager.getInstance().connectionScope.coroutineContext.cancelChildren()
}
