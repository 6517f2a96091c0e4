package com.intellij.ide.remote;

/** A licence server request that failed. */
public class RequestFailedException extends Exception {
  public RequestFailedException() {
  }

  public RequestFailedException(String message) {
    super(message);
  }
}
