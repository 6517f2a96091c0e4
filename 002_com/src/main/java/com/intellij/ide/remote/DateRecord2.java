package com.intellij.ide.remote;

/** A licence that has expired. */
public class DateRecord2 extends com.intellij.ide.V.C.Hc {
  public DateRecord2() {
  }

  public DateRecord2(String message) {
    super(message);
  }

  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public DateRecord2(long p0, java.util.Date p1) {
    values = new Object[]{p0, p1};
  }
}
