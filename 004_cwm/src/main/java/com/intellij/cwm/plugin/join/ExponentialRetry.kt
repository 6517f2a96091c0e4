package com.intellij.cwm.plugin.join

import kotlinx.coroutines.delay

/** Runs [block] up to [attempts] times, waiting 1 s, then [factor] times longer after each failure. */
suspend fun <T> withExponentialRetry(factor: Double, attempts: Int, block: suspend () -> T): T {
  var wait = 1000.0
  repeat(attempts - 1) {
    try {
      return block()
    } catch (e: kotlinx.coroutines.CancellationException) {
      throw e
    } catch (_: Exception) {
      delay(wait.toLong())
      wait *= factor
    }
  }
  return block()
}
