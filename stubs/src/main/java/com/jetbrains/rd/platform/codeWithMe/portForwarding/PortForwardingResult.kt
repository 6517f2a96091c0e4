// Stand-in for the host remote-dev platform: the outcome of a port-forwarding request.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

sealed class PortForwardingResult {
  class Success(val port: ForwardedPort) : PortForwardingResult()
  abstract class Error(val message: String) : PortForwardingResult()
  class PortAlreadyForwarded(val portNumber: Int) : Error("Port $portNumber is already forwarded")
  class PortOutOfValidRange(val portNumber: Int, val range: IntRange) : Error("Port $portNumber is not in $range")
  class CyclicForwardingError(val portNumber: Int) : Error("Forwarding port $portNumber would make a cycle")
  class DeclinedByUsers(val portNumber: Int) : Error("Forwarding port $portNumber was declined")
}
