package com.intellij.ide.remote;

/** A licence record. */
public class BoolMarker implements com.intellij.cache.Component2 {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public BoolMarker(long p0, String p1, long p2, String p3, String p4, int p5, String p6, String p7, String p8) {
    values = new Object[]{p0, p1, p2, p3, p4, p5, p6, p7, p8};
  }

  public BoolMarker(long p0, String p1) {
    values = new Object[]{p0, p1};
  }
}
