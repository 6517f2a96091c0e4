package com.intellij.platform.split.connection.core.errors

/** The connection was given up; it is not tried again. */
class ConnectionAbortedException(message: String?, cause: Throwable? = null) : Exception(message, cause)
