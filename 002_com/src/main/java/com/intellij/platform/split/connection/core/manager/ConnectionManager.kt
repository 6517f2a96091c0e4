package com.intellij.platform.split.connection.core.manager

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.Service
import com.jetbrains.thinclient.connection.LinkUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URI

/** The client's connection to the host: the link it follows and the scope its work runs in. */
@Service(Service.Level.APP)
class ConnectionManager(val connectionScope: CoroutineScope) {
  private var linkFlow: MutableStateFlow<LinkUrl>? = null

  /** The link of the current connection; it changes when the host's address does. */
  val connectionInfoFlow: StateFlow<LinkUrl>
    get() = synchronized(this) { linkFlow } ?: throw IllegalStateException("no connection has been started")

  fun onConnectionStarted(uri: URI) = synchronized(this) {
    linkFlow?.let { it.value = LinkUrl(uri) } ?: run { linkFlow = MutableStateFlow(LinkUrl(uri)) }
  }

  fun setConnectionInProgress(value: Boolean) {}

  companion object {
    @JvmStatic fun getInstance(): ConnectionManager = ApplicationManager.getApplication().getService(ConnectionManager::class.java)
  }
}
