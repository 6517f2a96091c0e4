package com.intellij.platform.split.connection.config.timing

/** Timing settings of a connection between host and client. */
interface ConnectionTiming
