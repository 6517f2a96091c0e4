// Stand-in for the host IDE platform: ready-made promises.
package org.jetbrains.concurrency

import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture

object Promises {
  @JvmStatic fun <T> resolvedPromise(value: T): Promise<T> = Promise(CompletableFuture.completedFuture(value))

  @JvmStatic fun <T> cancelledPromise(): Promise<T> = Promise(CompletableFuture.failedFuture(CancellationException()))

}
