package com.jetbrains.thinclient.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.net.Socket

/** Whether the link's host answers on its port within a second; logs the outcome. */
suspend fun probe(info: LinkUrl, scope: CoroutineScope): Boolean = withContext(Dispatchers.IO) {
  val uri = info.uri
  val reachable = runCatching {
    Socket().use { it.connect(InetSocketAddress(uri.host, if (uri.port > 0) uri.port else 443), 1000) }
  }.isSuccess
  ConnectionManager.logger.info("probe of ${uri.host}: ${if (reachable) "reachable" else "unreachable"}")
  reachable
}
