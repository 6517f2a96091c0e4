// Stand-in for the host IDE platform: sections of code that cancellation does not interrupt.
package com.intellij.openapi.progress

object Cancellation {
  /** Marks the code up to closing the token as not cancelable; the stand-in cancels nothing, so there is nothing to mark. */
  @JvmStatic fun withNonCancelableSection(): AutoCloseable = AutoCloseable {}
}
