// Stand-in for the host remote-dev platform: one forwarded port.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface ForwardedPort {
  val configuration: PortConfiguration
  val targetPortNumber: Int
  val counterpartPortNumber: Int
  val labels: Set<String>
  val presentation: PortPresentation
}
