// Stand-in for the host IDE platform: a callback that is done or rejected later.
package com.intellij.openapi.util

import java.util.concurrent.CompletableFuture

open class ActionCallback {
  private val future = CompletableFuture<Boolean>()

  fun setDone(): ActionCallback = apply { future.complete(true) }
  fun setRejected(): ActionCallback = apply { future.complete(false) }
  val isDone: Boolean get() = future.getNow(null) == true

  companion object {
    @JvmField val DONE: ActionCallback = ActionCallback().setDone()
    @JvmField val REJECTED: ActionCallback = ActionCallback().setRejected()
  }
}
