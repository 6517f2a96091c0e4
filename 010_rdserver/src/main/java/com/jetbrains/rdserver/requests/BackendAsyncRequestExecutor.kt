package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.jetbrains.codeWithMe.model.asyncRequestsModel
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.sync.Mutex

/** The generation of request retries: a request made in an older generation is retried. */
data class RetryTimestamp(val generation: Int) {
  fun incrementGeneration() = RetryTimestamp(generation + 1)
}

/** Runs a client's asynchronous requests; the client may start a new retry generation over its protocol. */
class BackendAsyncRequestExecutor(private val session: ClientAppSession) {
  val retryTimestampMutex = Mutex()
  var globalRetryTimestamp = RetryTimestamp(0)

  init {
    session.protocol.asyncRequestsModel.incrementRetryGeneration.setSuspendPreserveClientId { lifetime, unit -> BackendAsyncRequestExecutorBindWithModel2(this)(lifetime, unit) }
  }
}
