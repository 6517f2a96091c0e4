// Stand-in for the host's protocol framework: the pending answer of a protocol call.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.CompletableDeferred

open class RdTask<T> {
  val result = Property<RdTaskResult<T>?>(null)

  fun set(value: T) { result.value = RdTaskResult.Success(value) }
  fun setCancelled() { result.value = RdTaskResult.Cancelled() }
  fun setFault(error: Throwable) { result.value = RdTaskResult.Fault(error) }

  /** Waits for the answer and returns its value (throws on fault or cancellation). */
  suspend fun await(): T {
    val done = CompletableDeferred<RdTaskResult<T>>()
    val lifetime = Lifetime.Eternal.createNested()
    result.advise(lifetime) { if (it != null) done.complete(it) }
    try { return done.await().unwrap() } finally { lifetime.terminate() }
  }

  companion object {
    @JvmStatic fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().also { it.set(value) }
  }
}
