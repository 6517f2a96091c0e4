// Stand-in for the host's remote-development platform: a coroutine joined softly when its lifetime ends.
package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

/**
 * Runs [action] in [context]; when the lifetime ends, [stop] is called with the job (to ask it to stop)
 * and the job is waited for up to [timeout], then cancelled.
 */
fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(name: String, timeout: Duration, stop: (Job) -> Unit,
                                                            context: CoroutineContext, action: suspend () -> Unit): Job {
  val job = CoroutineScope(SupervisorJob() + context).launch { action() }
  onTermination {
    stop(job)
    runBlocking { withTimeoutOrNull(timeout) { job.join() } ?: job.cancel(name) }
  }
  return job
}
