package com.intellij.ide.V.C;

/** A licence store write that failed. */
public class VT extends com.intellij.ide.remote.ThrowableInfo {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public VT(Object p0, Object p1) {
    values = new Object[]{p0, p1};
  }
}
