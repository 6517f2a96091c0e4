/*
 * An exception that carries only a message, with no cause attached.
 */
package com.intellij.platform.split.connection.errors

class ConnectionStateException(message: String) : Exception(message)
