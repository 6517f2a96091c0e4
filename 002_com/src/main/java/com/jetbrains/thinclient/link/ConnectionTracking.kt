package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.core.manager.ConnectionManager
import com.jetbrains.thinclient.connection.LinkUrl
import com.jetbrains.thinclient.session.ThinClientConnector
import kotlinx.coroutines.flow.StateFlow

/** Makes the connection of [link], following the link it is redirected to, until the loop's job is cancelled. */
suspend fun trackConnection(loop: LinkConnectionLoop, link: StateFlow<LinkUrl>, connector: ThinClientConnector): Nothing {
  ConnectionManager.getInstance().onConnectionStarted(link.value.uri)
  connector.startConnection(link, loop.userName)
}
