package com.intellij.ide.remote;

/** A licence component that failed a check. */
public class ValidationException extends com.intellij.ide.V.C.Hc {
  public ValidationException() {
  }

  public ValidationException(String message) {
    super(message);
  }
}
