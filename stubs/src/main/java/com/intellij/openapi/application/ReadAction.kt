// Stand-in for the host IDE platform: read actions (the stand-in has no write lock: they just run).
package com.intellij.openapi.application

import java.util.concurrent.Callable

object ReadAction {
  @JvmStatic fun <T> nonBlocking(task: Callable<T>): NonBlockingReadAction<T> = NonBlockingReadAction(task)
  @JvmStatic fun <T> compute(task: Callable<T>): T = task.call()
  @JvmStatic fun run(task: Runnable) = task.run()
}

/** Runs [action] under the write-intent lock (the stand-in has no lock). */
suspend fun <T> writeIntentReadAction(action: () -> T): T = action()
