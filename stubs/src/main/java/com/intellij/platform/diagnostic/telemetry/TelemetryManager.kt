// Stand-in for the host IDE platform: tracers by scope, served by the OpenTelemetry API's global instance.
package com.intellij.platform.diagnostic.telemetry

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.Tracer

/** A named tracing scope. */
open class Scope(val name: String, val parent: Scope? = null)

object TelemetryManager {
  @JvmStatic fun getTracer(scope: Scope): Tracer = GlobalOpenTelemetry.getTracer(scope.name)
  @JvmStatic fun getInstance(): TelemetryManager = this
}
