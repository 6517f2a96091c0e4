package com.intellij.cwm.licensing

import com.intellij.cwm.service.usage.ConnectionSessionInfo

/** What a join link carries: the identity of its session, which may report its usage. */
class JoinLinkData2(val identity: Identity?) {
  class Identity(private val sessionInfo: ConnectionSessionInfo?) {
    fun getSessionInfo(): ConnectionSessionInfo? = sessionInfo
  }
}
