package com.intellij.ide.remote;

/** A licensing failure to be shown to the user. */
public class ThrowableInfo extends Exception {
  public ThrowableInfo() {
  }

  public ThrowableInfo(String message) {
    super(message);
  }

  public ThrowableInfo(Throwable cause) {
    super(cause);
  }
}
