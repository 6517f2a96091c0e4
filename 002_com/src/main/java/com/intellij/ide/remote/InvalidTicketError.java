package com.intellij.ide.remote;

/** A ticket the server does not know. */
public class InvalidTicketError extends ReflectiveError {
  public InvalidTicketError() {
  }

  public InvalidTicketError(String message) {
    super(message);
  }
}
