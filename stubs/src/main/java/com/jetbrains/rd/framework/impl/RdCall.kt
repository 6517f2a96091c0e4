// Stand-in for the host's protocol framework: a call answered by the handler the other side has set.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.async

open class RdCall<TReq, TRes> {
  @Volatile private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  /** Sets the answering side: [handler] gets each request. */
  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) { this.handler = handler }

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> =
    (handler ?: error("no handler set for the call")).invoke(lifetime, request)

  /** Starts the call in [scope]; the result comes as the deferred value. */
  fun start(scope: kotlinx.coroutines.CoroutineScope, request: TReq): kotlinx.coroutines.Deferred<TRes> =
    scope.async { startSuspending(request) }

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = start(lifetime, request).await()

  suspend fun startSuspending(request: TReq): TRes = startSuspending(Lifetime.Eternal, request)

  /** Starts the call; [handler] gets its result on [scheduler], unless [lifetime] has ended by then. */
  fun startAndAdviseOn(lifetime: Lifetime, scheduler: com.jetbrains.rd.util.reactive.IScheduler, request: TReq,
                       handler: (com.jetbrains.rd.framework.RdTaskResult<TRes>) -> Unit) {
    val nested = lifetime.createNested()
    start(nested, request).result.advise(nested) { result ->
      if (result != null) scheduler.queue { if (nested.isAlive) { nested.terminate(); handler(result) } }
    }
  }
}

/** Starts the call and runs [onSuccess] with its value when it succeeds. */
fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  val lifetime = Lifetime.Eternal.createNested()
  start(lifetime, request).result.advise(lifetime) { result ->
    if (result == null) return@advise
    lifetime.terminate()
    if (result is com.jetbrains.rd.framework.RdTaskResult.Success) onSuccess(result.value)
  }
}
