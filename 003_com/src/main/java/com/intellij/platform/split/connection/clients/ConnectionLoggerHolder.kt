/*
 * Holds one shared logger, which Java code reaches through the ConnectionLoggerHolder class.
 */
@file:JvmName("ConnectionLoggerHolder")

package com.intellij.platform.split.connection.clients

import com.intellij.openapi.diagnostic.Logger

/**
 * Named after ConnectionRegistry, so its messages are grouped under that class.
 */
val logger: Logger = Logger.getInstance(ConnectionRegistry::class.java)
