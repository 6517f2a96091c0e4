package com.intellij.platform.split.connection.core.errors

/** The connection failed in a way worth another try. */
class ConnectionRetryException(message: String?, cause: Throwable? = null) : Exception(message, cause)
