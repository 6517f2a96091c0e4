package com.intellij.ide.remote;

/** The licence server cannot be reached. */
public class ServerConnectionException extends Exception {
  public ServerConnectionException(String message) {
    super(message);
  }
}
