// Stand-in for the host remote-dev platform: the port-forwarding service API.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface PortForwardingManager {
  fun getPorts(): List<ForwardedPort>
  fun getPorts(label: String): List<ForwardedPort>
  @Deprecated("Use getPorts()")
  fun getPorts(hostPortNumber: Int): List<ForwardedPort>
  fun removePort(port: ForwardedPort): Boolean
  fun isPortForwardingEnabled(): Boolean
}
