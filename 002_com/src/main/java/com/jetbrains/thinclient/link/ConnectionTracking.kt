package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.core.manager.ConnectionManager
import com.jetbrains.thinclient.connection.LinkUrl
import com.jetbrains.thinclient.session.ThinClientConnector

/** Makes the connection of [link] and keeps it, retrying, until the loop's job is cancelled. */
suspend fun trackConnection(loop: LinkConnectionLoop, link: LinkUrl, connector: ThinClientConnector): Nothing {
  ConnectionManager.getInstance().onConnectionStarted(link.uri)
  connector.startConnection(ConnectionManager.getInstance().connectionInfoFlow, loop.userName)
}
