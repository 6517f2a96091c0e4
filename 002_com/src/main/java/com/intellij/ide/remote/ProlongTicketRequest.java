package com.intellij.ide.remote;

/** A request to prolong a ticket. */
public class ProlongTicketRequest {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public ProlongTicketRequest(long p0, Object p1, String p2, Object p3) {
    values = new Object[]{p0, p1, p2, p3};
  }
}
