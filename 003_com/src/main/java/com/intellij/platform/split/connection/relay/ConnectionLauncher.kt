/*
 * Launches two coroutines in the caller's scope, one running a ReadLoop over the manager and
 * transport, the other a ManagerLoop.
 */
package com.intellij.platform.split.connection.relay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConnectionLauncher(private val manager: ConnectionManager, private val transport: Channel2) {
  fun launchAll(scope: CoroutineScope) {
    scope.launch { ReadLoop(manager, transport).run() }
    scope.launch { ManagerLoop(manager).run() }
  }
}
