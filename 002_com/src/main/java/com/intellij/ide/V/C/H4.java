package com.intellij.ide.V.C;

/** A JVM option matcher. */
public class H4 {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public H4(String p0) {
    values = new Object[]{p0};
  }
}
