// Stand-in for the host's protocol framework: where handlers of protocol events run.
package com.jetbrains.rd.util.reactive

interface IScheduler {
  val isActive: Boolean
  fun queue(action: () -> Unit)
}

/** Runs each action at once, on the calling thread. */
object SynchronousScheduler : IScheduler {
  override val isActive: Boolean get() = true
  override fun queue(action: () -> Unit) = action()
}
