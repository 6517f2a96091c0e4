// Stand-in for the host's protocol framework: where handlers of protocol events run.
package com.jetbrains.rd.util.reactive

interface IScheduler {
  val isActive: Boolean
  fun queue(action: () -> Unit)
}
