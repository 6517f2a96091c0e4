package com.intellij.platform.split.connection.core.protocol.relay

/** The host's answer to a client's attach request. */
class Accepted(val isAccepted: Boolean) {
  override fun toString() = "Accepted($isAccepted)"
}
