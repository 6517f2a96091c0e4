// Stand-in for the host's client layer: the queue of a client session's requests to the backend.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.jetbrains.rd.ide.model.RdRequest
import java.util.concurrent.CopyOnWriteArrayList

@Service
class FrontendAsyncRequestExecutor {
  /** The models sent so far, in order. */
  val sent: MutableList<RdRequest> = CopyOnWriteArrayList()

  @Volatile var lastQueuedRequest: Long = 0
    private set

  fun submitRequest(request: FrontendSimpleRequest) {
    sent += request.createModel()
    lastQueuedRequest++
  }

  companion object {
    @JvmStatic fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor =
      session.getService(FrontendAsyncRequestExecutor::class.java)
  }
}
