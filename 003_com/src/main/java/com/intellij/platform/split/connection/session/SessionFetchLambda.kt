/*
 * Each call awaits the session handle of the wrapped ClientHandle and returns the Notification it
 * yields.
 */
package com.intellij.platform.split.connection.session

import com.intellij.platform.split.connection.relay.notification.Notification

private class SessionFetchLambda(private val connection: ClientHandle) {
  suspend operator fun invoke(): Notification {
    return connection.sessionHandle().await()
  }
}
