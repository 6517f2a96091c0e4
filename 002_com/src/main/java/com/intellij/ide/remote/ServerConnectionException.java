package com.intellij.ide.remote;

/** The licence server cannot be reached. */
public class ServerConnectionException extends Exception {
  public ServerConnectionException() {
  }

  public ServerConnectionException(String message) {
    super(message);
  }

  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public ServerConnectionException(String p0, String p1) {
    values = new Object[]{p0, p1};
  }
}
