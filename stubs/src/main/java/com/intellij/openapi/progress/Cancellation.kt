// Stand-in for the host IDE platform: sections of code that cancellation does not interrupt.
package com.intellij.openapi.progress

object Cancellation {
  private val nonCancelable = ThreadLocal.withInitial { 0 }

  @JvmStatic fun isInNonCancelableSection(): Boolean = nonCancelable.get() > 0

  /** Marks the code up to closing the token as not cancelable. */
  @JvmStatic fun withNonCancelableSection(): AutoCloseable {
    nonCancelable.set(nonCancelable.get() + 1)
    return AutoCloseable { nonCancelable.set(nonCancelable.get() - 1) }
  }
}
