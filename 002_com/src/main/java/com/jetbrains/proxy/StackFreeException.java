package com.jetbrains.proxy;

/** A failure that carries no stack trace. */
public class StackFreeException extends Exception {
  public StackFreeException() {
    this(null);
  }

  public StackFreeException(String message) {
    super(message, null, false, false);
  }
}
