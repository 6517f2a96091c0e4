package com.jetbrains.thinclient.starter

import com.intellij.openapi.application.ModernApplicationStarter
import com.jetbrains.thinclient.session.ThinClientConnector
import java.net.URI

/** The thin client's application starter: connects to the host named by the link argument, then finishes the start. */
open class ThinClientStarterBase : ModernApplicationStarter() {
  /** Set when this session's new-UI value differs from the stored one and is to be kept. */
  var needsToStoreNewUiInStart: Boolean = false

  override val isHeadless: Boolean get() = false

  override suspend fun start(args: List<String>) {
    val link = URI(args.getOrNull(1) ?: throw IllegalArgumentException("usage: ${args.firstOrNull()} <link>"))
    ThinClientConnector(System.getProperty("user.name"), link).connect()
    if (needsToStoreNewUiInStart) ConnectAndOpenProject2(this)()
  }
}
