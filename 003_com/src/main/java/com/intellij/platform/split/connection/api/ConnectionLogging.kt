@file:JvmName("ConnectionLogging")

package com.intellij.platform.split.connection.api

import com.intellij.openapi.diagnostic.Logger

internal val LOG: Logger = Logger.getInstance(Connection::class.java)

/** "previous -> current", or just the current state the first time. */
fun describeStateChange(previous: Any?, current: Any?): String =
  if (previous == null) current.toString() else "$previous -> $current"
