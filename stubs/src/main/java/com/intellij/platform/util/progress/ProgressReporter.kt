// Stand-in for the host IDE platform: reports the progress of a task in steps; the stand-in keeps the count.
package com.intellij.platform.util.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.atomic.AtomicInteger

class ProgressReporter(val size: Int) {
  private val done = AtomicInteger()
  val fraction: Double get() = if (size == 0) 1.0 else done.get().toDouble() / size
  fun stepDone() { done.incrementAndGet() }
}

/** Runs [action] with a reporter of [size] steps. */
suspend fun <T> reportProgress(size: Int, action: suspend (ProgressReporter) -> T): T = action(ProgressReporter(size))

/** Runs [action] as one step of unknown length, titled [text]. */
suspend fun <T> indeterminateStep(text: String?, action: suspend CoroutineScope.() -> T): T = coroutineScope(action)
