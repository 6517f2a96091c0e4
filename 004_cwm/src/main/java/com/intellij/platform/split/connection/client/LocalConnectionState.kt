package com.intellij.platform.split.connection.client

/** The state of a connection within this process. */
object LocalConnectionState
