// Stand-in for the host IDE platform: a result that comes later, or an error.
package org.jetbrains.concurrency

import java.util.concurrent.CompletableFuture
import java.util.function.Consumer

open class Promise<T> internal constructor(internal val future: CompletableFuture<T>) {
  constructor() : this(CompletableFuture())

  fun setResult(value: T) { future.complete(value) }
  fun setError(error: Throwable) { future.completeExceptionally(error) }

  fun onSuccess(handler: Consumer<in T>): Promise<T> = apply { future.thenAccept(handler) }
  fun onError(handler: Consumer<in Throwable>): Promise<T> = apply { future.exceptionally { handler.accept(it); null } }

  fun <R> then(transform: (T) -> R): Promise<R> = Promise(future.thenApply(transform))

}
