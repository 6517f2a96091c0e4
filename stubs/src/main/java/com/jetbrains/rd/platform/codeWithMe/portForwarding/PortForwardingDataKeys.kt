// Stand-in for the host remote-dev platform: data keys of port-forwarding actions.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.actionSystem.DataKey

object PortForwardingDataKeys {
  @JvmField val SUGGESTION: DataKey<Suggestion> = DataKey.create("PortForwardingSuggestion")
}
