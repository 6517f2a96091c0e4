// Stand-in for the host remote-dev platform: the configuration of a forwarded port and its kind tests (both call forms).
@file:JvmName("PortConfigurationKt")
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface PortConfiguration {
  open class UrlExposure(val exposedUrl: String) : PortConfiguration
  /** A TCP port forwarded in [type] direction, for all clients or for one client ([perClient]). */
  open class TcpForwarding(val type: PortDirectionType, val perClient: Boolean) : PortConfiguration
}

fun isGlobalForwardedPort(c: PortConfiguration): Boolean = c is PortConfiguration.TcpForwarding && !c.perClient
fun isPerClientDirectForwardedPort(c: PortConfiguration): Boolean =
  c is PortConfiguration.TcpForwarding && c.perClient && c.type == PortDirectionType.DIRECT
fun isPerClientReversedForwardedPort(c: PortConfiguration): Boolean =
  c is PortConfiguration.TcpForwarding && c.perClient && c.type == PortDirectionType.REVERSED
fun isExposedPort(c: PortConfiguration): Boolean = c is PortConfiguration.UrlExposure

@JvmName("isGlobalForwardedPortExt") fun PortConfiguration.isGlobalForwardedPort(): Boolean = isGlobalForwardedPort(this)
@JvmName("isPerClientDirectForwardedPortExt") fun PortConfiguration.isPerClientDirectForwardedPort(): Boolean = isPerClientDirectForwardedPort(this)
@JvmName("isPerClientReversedForwardedPortExt") fun PortConfiguration.isPerClientReversedForwardedPort(): Boolean = isPerClientReversedForwardedPort(this)
@JvmName("isExposedPortExt") fun PortConfiguration.isExposedPort(): Boolean = isExposedPort(this)
