package com.intellij.cwm.metadata

import com.jetbrains.codeWithMe.model.ExecuteParams
import com.jetbrains.codeWithMe.model.ExecuteResult
import com.jetbrains.codeWithMe.model.FetchResponseParams
import com.jetbrains.codeWithMe.model.FetchResponseResult
import com.jetbrains.codeWithMe.model.TokenExchangeResult
import com.jetbrains.codeWithMe.model.Transport
import java.net.URI

/** The calls a client makes to the lobby (metadata) server. */
interface RemoteClientApi {
  val uri: URI
  fun execute(request: ExecuteParams): ExecuteResult
  fun fetchResponse(request: FetchResponseParams): FetchResponseResult
  fun refresh()
  fun connect(transport: Transport, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?)
  fun disconnect(transport: Transport, connectionTimeMs: Long, disconnectReason: String, connectionClientId: String,
                 disconnectedClientMoniker: String?, disconnectedUserSubject: String?)
  fun exchangeOneTimeToken(oneTimeToken: String): TokenExchangeResult
}
