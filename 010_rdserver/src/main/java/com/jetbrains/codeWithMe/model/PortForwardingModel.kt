package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

/** Port-forwarding calls between the host and its client. */
class PortForwardingModel {
  /** Asks the client whether its port may be forwarded to the host. */
  val askReverseForwardingConfirmation = RdCall<Int, Boolean>()
  /** Asks the client to open a URL in its browser. */
  val openUrlInBrowser = Signal<String>()
}

val IProtocol.portForwardingModel: PortForwardingModel
  get() = getOrCreateExtension(PortForwardingModel::class.java) { PortForwardingModel() }

@JvmName("portForwardingModelOf")
fun IProtocol.getPortForwardingModel(): PortForwardingModel = portForwardingModel
