package com.intellij.platform.split.connection.client

import com.intellij.platform.split.connection.client.transport.info.ConnectionInfo
import com.jetbrains.rd.util.reactive.IPropertyView

/** A client's connection: its state and, once known, the transport it runs over. */
open class ClientConnection(val state: IPropertyView<Any>, val info: ConnectionInfo?)
