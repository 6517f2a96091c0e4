/*
 * Shares one logger, registered under SessionController, as the public logger and the internal LOG
 * alias.
 */
@file:JvmName("ConnectionLog")

package com.intellij.platform.split.connection.session

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(SessionController::class.java)

internal val LOG: Logger get() = logger
