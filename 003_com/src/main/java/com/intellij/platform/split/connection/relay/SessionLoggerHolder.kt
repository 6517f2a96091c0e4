/*
 * Declares the relay package's top-level logger, registered under the QueuedWriteChannel class.
 */
package com.intellij.platform.split.connection.relay

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger

val logger: Logger = logger<QueuedWriteChannel>()
