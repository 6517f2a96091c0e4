package com.intellij.ide.remote;

/** The signed bytes of a licence key. */
public class KeyStream {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public KeyStream(Object p0, byte[] p1, long p2) {
    values = new Object[]{p0, p1, p2};
  }
}
