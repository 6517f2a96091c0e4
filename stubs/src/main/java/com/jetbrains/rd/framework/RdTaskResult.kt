// Stand-in for the host's protocol framework: the outcome of a protocol call.
package com.jetbrains.rd.framework

sealed class RdTaskResult<out T> {
  class Success<out T>(val value: T) : RdTaskResult<T>()
  class Cancelled<out T> : RdTaskResult<T>()
  class Fault(val error: Throwable) : RdTaskResult<Nothing>() {
    val reasonMessage: String get() = error.message ?: error.toString()
  }

  /** The value, or the exception for a fault or a cancellation. */
  fun unwrap(): T = when (this) {
    is Success -> value
    is Cancelled -> throw java.util.concurrent.CancellationException("protocol call cancelled")
    is Fault -> throw error
  }
}
