/*
 * An exception built from a nullable message alone, with no cause.
 */
package com.intellij.platform.split.connection.errors

class SplitConnectionException(
  message: String?
) : Exception(message)
