package com.intellij.ide.remote;

/** Reads one named string value. */
public class NamedValue implements JsonVisitor {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public NamedValue(long p0, String p1, Object p2) {
    values = new Object[]{p0, p1, p2};
  }
}
