package com.intellij.ide.V.Q;

/** A notification spec read from XML. */
public class Vh implements com.intellij.ide.V.C.HE {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public Vh(Object p0, String p1, String p2, String p3, Object p4) {
    values = new Object[]{p0, p1, p2, p3, p4};
  }
}
