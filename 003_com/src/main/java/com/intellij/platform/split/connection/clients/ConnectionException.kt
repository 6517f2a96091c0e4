package com.intellij.platform.split.connection.clients

/** Исключение с необязательным сообщением */
class ConnectionException(message: String? = null) : Exception(message)
