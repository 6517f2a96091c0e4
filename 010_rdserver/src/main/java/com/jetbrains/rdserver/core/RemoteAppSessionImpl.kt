package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientType
import com.jetbrains.rd.framework.IProtocol

/** The application session of a remote client, reached over [protocol]. */
open class RemoteAppSessionImpl(clientId: ClientId, type: ClientType, val protocol: IProtocol, name: String = clientId.value) :
  ClientAppSessionImpl(clientId, type, name)
