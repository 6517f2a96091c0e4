package com.intellij.ide.remote;

/** The licence server answered wrongly. */
public class ServerResponseException extends Exception {
  public ServerResponseException() {
  }

  public ServerResponseException(String message) {
    super(message);
  }
}
