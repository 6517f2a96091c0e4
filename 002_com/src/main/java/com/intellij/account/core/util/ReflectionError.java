package com.intellij.account.core.util;

/** A failure inside a call made through the member table; unchecked, as the callers catch it around plain code. */
public class ReflectionError extends RuntimeException {
  public ReflectionError(String message) {
    super(message);
  }

  public ReflectionError(String message, Throwable cause) {
    super(message, cause);
  }
}
