package com.intellij.cwm.service.usage

import com.jetbrains.codeWithMe.client.ClientPeerInfo

/** How a connected client is named in usage reports. */
object ClientIdentity2 {
  @JvmStatic fun getName(peer: ClientPeerInfo): String = peer.name
}
