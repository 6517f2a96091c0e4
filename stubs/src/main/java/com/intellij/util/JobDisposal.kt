// Stand-in for the host IDE platform: ties a coroutine job to a disposable.
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import kotlinx.coroutines.Job

/** Cancels this job when [disposable] is disposed; forgets the disposable when the job ends. */
fun Job.cancelOnDispose(disposable: Disposable) {
  val child = Disposable { cancel() }
  if (!Disposer.tryRegister(disposable, child)) { cancel(); return }
  invokeOnCompletion { Disposer.dispose(child) }
}
