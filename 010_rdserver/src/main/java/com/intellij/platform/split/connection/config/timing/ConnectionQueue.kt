package com.intellij.platform.split.connection.config.timing

/** One queue of a connection's traffic (input, output, control), by name. */
class ConnectionQueue(val name: String)
