package com.intellij.ide.remote;

/** A ticket the server denied. */
public class TicketDeniedException extends Exception {
  public TicketDeniedException() {
  }

  public TicketDeniedException(String message) {
    super(message);
  }

  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public TicketDeniedException(String p0, String p1, String p2, String p3, boolean p4) {
    values = new Object[]{p0, p1, p2, p3, p4};
  }
}
