package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.H.Q
import com.intellij.platform.split.connection.H.k
import com.jetbrains.rd.framework.IProtocol
import java.security.cert.X509Certificate

/** A made connection to a host: its session id, the host's product, the protocol and the host's certificate. */
class ClientConnection(val sessionId: Q, val productInfo: k, val protocol: IProtocol, val certificate: X509Certificate?)
