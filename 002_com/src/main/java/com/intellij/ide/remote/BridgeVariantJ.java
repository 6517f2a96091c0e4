package com.intellij.ide.remote;

/** A named check of a subscription. */
public class BridgeVariantJ {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public BridgeVariantJ(String p0, long p1) {
    values = new Object[]{p0, p1};
  }
}
