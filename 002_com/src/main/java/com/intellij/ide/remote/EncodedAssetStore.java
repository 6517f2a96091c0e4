package com.intellij.ide.remote;

/** A licence snapshot stored in a file. */
public class EncodedAssetStore implements TicketSession {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public EncodedAssetStore(Object p0, java.util.Date p1, java.util.Date p2, long p3, String p4, String p5, String p6) {
    values = new Object[]{p0, p1, p2, p3, p4, p5, p6};
  }
}
