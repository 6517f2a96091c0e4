// Stand-in for the host remote-dev platform: the ports forwarded for one client session.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.client.ClientAppSession

interface PerClientPortForwardingManager {
  val ports: List<ForwardedPort>

  companion object {
    @JvmStatic fun getInstance(session: ClientAppSession): PerClientPortForwardingManager =
      session.getService(PerClientPortForwardingManager::class.java)
  }
}
