package com.jetbrains.thinclient.link

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.connection.LinkUrl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import java.net.URI

/** A request to the link loop: connect to a link, or disconnect. */
sealed class LinkRequest

/** Follows the links the user opens, one connection at a time. */
class LinkConnectionLoop(val userName: String) {
  object Disconnect : LinkRequest()

  class NewConnection(val url: URI) : LinkRequest()

  /** A connection being tracked: its link, which may change, and its job. */
  class ConnectionProcess(val urlFlow: MutableStateFlow<LinkUrl>, val job: Job)

  /** Stops following links; the loop that follows them is not in the tree. */
  fun terminate() {}

  companion object {
    val logger: Logger = Logger.getInstance(LinkConnectionLoop::class.java)
  }
}

/** What a connection flow starts from. */
data class ConnectionFlowArguments(val userName: String, val link: URI)
