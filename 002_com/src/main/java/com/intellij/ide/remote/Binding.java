package com.intellij.ide.remote;

import com.intellij.ide.V.j;

/** The licence holder of one product: the product and, once resolved, the provider it came from (also {@code ide.V.h}). */
public class Binding {
  private final ActionTarget target;
  private final j provider;
  private final boolean resolved;
  private final boolean flag;

  public Binding(long key, ActionTarget target) {
    this(target, null, false, (char) (key >>> 48), false, (int) (key << 16 >>> 32), (int) (key << 48 >>> 48));
  }

  public Binding(ActionTarget target, j provider, boolean resolved, char keyHigh, boolean flag, int keyMid, int keyLow) {
    this.target = target;
    this.provider = provider;
    this.resolved = resolved;
    this.flag = flag;
  }
}
