// Stand-in for the host IDE platform: reports the progress of a task in steps; the stand-in shows no progress.
package com.intellij.platform.util.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ProgressReporter(val size: Int) {
  fun stepDone() {}
}

/** Runs [action] with a reporter of [size] steps. */
suspend fun <T> reportProgress(size: Int, action: suspend (ProgressReporter) -> T): T = action(ProgressReporter(size))

/** Runs [action] as one step of unknown length, titled [text]. */
suspend fun <T> indeterminateStep(text: String?, action: suspend CoroutineScope.() -> T): T = coroutineScope(action)
