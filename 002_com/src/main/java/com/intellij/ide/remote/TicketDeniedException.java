package com.intellij.ide.remote;

/** A ticket the licence server denied: its reason, detail and hint, and whether the answer was flagged. */
public class TicketDeniedException extends Exception {
  private final String reason;
  private final String detail;
  private final String hint;
  private final boolean flagged;

  public TicketDeniedException(String message, String reason, String detail, String hint, boolean flagged) {
    super(message);
    this.reason = reason;
    this.detail = detail;
    this.hint = hint;
    this.flagged = flagged;
  }
}
