package com.intellij.cwm.metadata

/** The lobby server does not know what the client asked for. */
class ClientException(message: String?, cause: Throwable) : Exception(message, cause)
