// Stand-in for the host remote-dev platform: usage events of guest sessions, written to the log.
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger

object CodeWithMeLifecycleUsagesCollector {
  private val log = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

  object CodeWithMeLifecycleLogger {
    fun onCwmGuestConnected(sessionId: String, clientId: ClientId, guests: Int, permissions: Any?, transport: Enum<*>,
                            isRemoteDevHost: Boolean) =
      log.info("guest connected: session=$sessionId client=$clientId guests=$guests permissions=$permissions " +
               "transport=${transport.name} remoteDevHost=$isRemoteDevHost")

    fun onReconnectionFailed(connectionInfo: Any?, isReconnect: Boolean, newConnectionInfo: Any?, pingDirect: Any?, pingUiThread: Any?) =
      log.info("reconnection failed: connection=$connectionInfo reconnect=$isReconnect new=$newConnectionInfo " +
               "ping=$pingDirect pingUi=$pingUiThread")

    fun onCwmGuestDisconnected(sessionId: String, clientId: ClientId, transportClosedReasonCode: Int, durationMinutes: Int) =
      log.info("guest disconnected: session=$sessionId client=$clientId reason=$transportClosedReasonCode minutes=$durationMinutes")
  }
}
