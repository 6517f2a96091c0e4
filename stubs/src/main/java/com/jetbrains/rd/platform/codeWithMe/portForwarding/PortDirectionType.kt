// Stand-in for the host remote-dev platform: direction of a forwarded port.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

enum class PortDirectionType { DIRECT, REVERSED }
