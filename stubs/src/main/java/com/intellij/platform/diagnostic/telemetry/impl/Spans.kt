// Stand-in for the host IDE platform: runs a block inside a tracing span.
package com.intellij.platform.diagnostic.telemetry.impl

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.StatusCode

suspend fun <T> span(name: String, action: suspend () -> T): T {
  val span = GlobalOpenTelemetry.getTracer("platform").spanBuilder(name).startSpan()
  try {
    return action()
  }
  catch (e: Throwable) {
    span.setStatus(StatusCode.ERROR)
    throw e
  }
  finally {
    span.end()
  }
}
