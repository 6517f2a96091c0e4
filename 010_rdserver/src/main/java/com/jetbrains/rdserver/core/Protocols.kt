package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.framework.IProtocol

/** The protocol of a remote client's session; a local session has none. */
val ClientAppSession.protocol: IProtocol
  get() = (this as? RemoteAppSessionImpl)?.protocol ?: error("session $this has no protocol")

@JvmName("protocolOf")
fun ClientAppSession.getProtocol(): IProtocol = protocol

/** The per-project protocol model of a remote client's project session. */
val ClientProjectSession.protocolModel: Solution
  get() = (this as? RemoteProjectSessionImpl)?.solution ?: error("session $this has no protocol model")

@JvmName("protocolModelOf")
fun getProtocolModel(session: ClientProjectSession): Solution = session.protocolModel
