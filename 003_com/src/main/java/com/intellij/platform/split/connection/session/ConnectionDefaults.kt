/*
 * Gives fixed default timeouts as suppliers: sixty seconds to connect and twenty seconds to
 * attach, with a new Supplier built on each call.
 */
package com.intellij.platform.split.connection.session

import java.util.function.Supplier
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class ConnectionDefaults {
  companion object {
    fun connectTimeout(): Supplier<Duration> = Supplier { 60.seconds }
    fun attachTimeout(): Supplier<Duration> = Supplier { 20.seconds }
  }
}
