package com.intellij.ide.remote;

/** A ticket failure worth retrying. */
public class TicketRetryException extends ReflectiveError {
  public TicketRetryException() {
  }

  public TicketRetryException(String message) {
    super(message);
  }
}
