/*
 * An exception with a nullable message and an optional cause, which defaults to null.
 */
package com.intellij.platform.split.connection.errors

class ContextualException(
  message: String?,
  cause: Throwable? = null
) : Exception(message, cause)
