package com.intellij.platform.split.connection.client.remote

import com.intellij.platform.split.connection.client.ClientConnection
import com.intellij.platform.split.connection.client.transport.info.ConnectionInfo
import com.jetbrains.rd.util.reactive.IPropertyView

/** A connection to a client in another process, with what that peer told of itself. */
class RemoteClientConnection(state: IPropertyView<Any>, info: ConnectionInfo?, val peer: Peer) : ClientConnection(state, info) {
  class Peer(val metadata: Any?)
}
