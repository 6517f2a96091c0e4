package com.intellij.ide.V.C;

/** A licence component wrapped for a check. */
public class p {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public p(char p0, int p1, int p2, Object p3) {
    values = new Object[]{p0, p1, p2, p3};
  }
}
