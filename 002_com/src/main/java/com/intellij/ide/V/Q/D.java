package com.intellij.ide.V.Q;

/** A listener made of a consumer and a runnable. */
public class D {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public D(Object p0, Object p1) {
    values = new Object[]{p0, p1};
  }
}
