package com.intellij.ide.remote;

/** A ticket failure that ends the session. */
public class TicketFatalException extends ReflectiveError {
  public TicketFatalException() {
  }

  public TicketFatalException(String message) {
    super(message);
  }
}
