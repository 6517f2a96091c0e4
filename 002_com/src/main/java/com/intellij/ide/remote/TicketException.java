package com.intellij.ide.remote;

/** A ticket failure. */
public class TicketException extends Exception {
  public TicketException() {
  }

  public TicketException(String message) {
    super(message);
  }
}
