package com.intellij.ide.remote;

/** A licence component of a forbidden kind. */
public class MarkerException extends com.intellij.ide.V.C.Hc {
  public MarkerException() {
  }

  public MarkerException(String message) {
    super(message);
  }
}
