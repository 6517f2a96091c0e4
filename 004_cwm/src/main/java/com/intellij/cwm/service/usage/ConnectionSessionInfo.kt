package com.intellij.cwm.service.usage

/** Reports the guests of a session to the lobby server that issued its join link. */
interface ConnectionSessionInfo {
  suspend fun notifyConnected(transport: String, clientInstallId: String, clientMoniker: String?, userSubject: String?)

  suspend fun notifyDisconnected(transport: String, durationMillis: Long, reason: String, clientInstallId: String,
                                 clientMoniker: String?, userSubject: String?)
}
