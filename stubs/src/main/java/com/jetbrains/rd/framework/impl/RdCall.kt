// Stand-in for the host's protocol framework: a call answered by the handler the other side has set.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime

open class RdCall<TReq, TRes> {
  @Volatile private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  /** Sets the answering side: [handler] gets each request. */
  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) { this.handler = handler }

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> =
    (handler ?: error("no handler set for the call")).invoke(lifetime, request)

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = start(lifetime, request).await()

  suspend fun startSuspending(request: TReq): TRes = startSuspending(Lifetime.Eternal, request)
}
