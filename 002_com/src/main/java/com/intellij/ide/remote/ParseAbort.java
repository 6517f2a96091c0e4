package com.intellij.ide.remote;

/** Stops a JSON walk. */
public class ParseAbort extends RuntimeException {
  public ParseAbort() {
  }

  public ParseAbort(String message) {
    super(message);
  }
}
