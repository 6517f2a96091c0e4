package com.intellij.ide.remote;

/** The licence server answered with a message. */
public class ServerMessageException extends Exception {
  public ServerMessageException() {
  }

  public ServerMessageException(String message) {
    super(message);
  }
}
