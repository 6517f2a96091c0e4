// Stand-in for the host remote-dev platform: a suggestion to forward a port the host saw opened.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface Suggestion {
  val portNumber: Int
}
