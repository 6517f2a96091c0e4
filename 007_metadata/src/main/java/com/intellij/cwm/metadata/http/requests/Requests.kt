package com.intellij.cwm.metadata.http.requests

import com.jetbrains.codeWithMe.model.ConnectReport
import com.jetbrains.codeWithMe.model.DisconnectReport
import com.jetbrains.codeWithMe.model.ExecuteParams
import com.jetbrains.codeWithMe.model.FetchResponseParams
import com.jetbrains.codeWithMe.model.LegacyConnectReport
import com.jetbrains.codeWithMe.model.LegacyDisconnectReport
import com.jetbrains.codeWithMe.model.RefreshPayload
import kotlinx.serialization.builtins.serializer
import java.net.URI

class FetchRequest(uri: URI, payload: ExecuteParams) : PayloadRequest<ExecuteParams>(uri, "execute", payload, ExecuteParams.serializer())

class FetchResponseRequest(uri: URI, payload: FetchResponseParams) :
  PayloadRequest<FetchResponseParams>(uri, "fetchResponse", payload, FetchResponseParams.serializer())

class RefreshRequest(uri: URI, payload: RefreshPayload) : PayloadRequest<RefreshPayload>(uri, "refresh", payload, RefreshPayload.serializer())

class ConnectRequest(uri: URI, payload: ConnectReport) : PayloadRequest<ConnectReport>(uri, "v2/connect", payload, ConnectReport.serializer())

class LegacyConnectRequest(uri: URI, payload: LegacyConnectReport) :
  PayloadRequest<LegacyConnectReport>(uri, "connect", payload, LegacyConnectReport.serializer())

class DisconnectRequest(uri: URI, payload: DisconnectReport) :
  PayloadRequest<DisconnectReport>(uri, "v2/disconnect", payload, DisconnectReport.serializer())

class LegacyDisconnectRequest(uri: URI, payload: LegacyDisconnectReport) :
  PayloadRequest<LegacyDisconnectReport>(uri, "disconnect", payload, LegacyDisconnectReport.serializer())

class ExchangeTokenRequest(uri: URI, oneTimeToken: String) : PayloadRequest<String>(uri, "exchangeToken", oneTimeToken, String.serializer())
