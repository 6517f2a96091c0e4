package com.jetbrains.rdserver.ports

/** Gives the port the host listens on for direct connections; 0 lets the system pick a free one. */
interface PortProvider {
  val port: Int
}

/** The same thing under the name the starters' shared code uses. */
typealias HostPort = PortProvider

class FixedPort(override val port: Int) : PortProvider {
  init {
    require(port in 0..65535) { "port out of range: $port" }
  }

  override fun toString() = "FixedPort($port)"
}

/** No port asked for: the system picks a free one. */
object DefaultPortProvider : PortProvider {
  override val port: Int get() = 0

  @JvmField val DEFAULT: HostPort = this
}
