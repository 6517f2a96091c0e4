package com.intellij.ide.remote;

/** A ticket the server rejected. */
public class RejectedTicketError extends ReflectiveError {
  public RejectedTicketError() {
  }

  public RejectedTicketError(String message) {
    super(message);
  }
}
