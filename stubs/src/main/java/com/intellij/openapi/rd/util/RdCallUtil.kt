// Stand-in for the host IDE platform: answers a protocol call with a suspending handler, under the caller's client id.
package com.intellij.openapi.rd.util

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun <TReq, TRes> RdCall<TReq, TRes>.setSuspendPreserveClientId(handler: suspend (Lifetime, TReq) -> TRes) {
  set { lifetime, request ->
    val task = RdTask<TRes>()
    val job = CoroutineScope(Dispatchers.Default + ClientId.current.asContextElement()).launch {
      try { task.set(handler(lifetime, request)) }
      catch (e: CancellationException) { task.setCancelled() }
      catch (e: Throwable) { task.setFault(e) }
    }
    lifetime.onTermination { job.cancel() }
    task
  }
}
