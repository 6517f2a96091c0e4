// Stand-in for the host remote-dev platform: thrown when a port is forwarded twice.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

class PortAlreadyForwardedException(message: String, val port: ForwardedPort) : Exception(message)
