package com.jetbrains.thinclient.sshAgentProxy.state

import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType

/** What the SSH access dialog shows and the user chose. */
class AuthDialogState(val connectionParams: ConnectionParams, var accessType: ProvideAccessType? = null) {
  class ConnectionParams(var forwardingType: ForwardingType, var keyPath: String, val autodetectedKeyPath: String?)
}
