package com.intellij.ide.remote;

/** A ticket error. */
public class ReflectiveError extends RuntimeException {
  public ReflectiveError() {
  }

  public ReflectiveError(String message) {
    super(message);
  }
}
