package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType

/** A client port forwarded to the host, which opens it under [PerClientTcpForwardingConfigurationImpl.Attributes.preferredPortNumber]. */
class PerClientTcpReversedForwardingConfigurationImpl(val attributes: PerClientTcpForwardingConfigurationImpl.Attributes) :
  PortConfiguration.TcpForwarding(PortDirectionType.REVERSED, true)
