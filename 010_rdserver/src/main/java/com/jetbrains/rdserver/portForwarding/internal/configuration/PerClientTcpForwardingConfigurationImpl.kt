package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType

/** A host port forwarded to one client, which opens it under [Attributes.preferredPortNumber]. */
class PerClientTcpForwardingConfigurationImpl(val attributes: Attributes) :
  PortConfiguration.TcpForwarding(PortDirectionType.DIRECT, true) {
  class Attributes(val preferredPortNumber: Int)
}
