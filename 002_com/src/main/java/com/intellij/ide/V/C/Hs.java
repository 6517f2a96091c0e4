package com.intellij.ide.V.C;

import com.intellij.ide.remote.ActionTarget;

/** The product licence model of the licence registry, for the running product. */
public final class Hs extends HC {
  private final ActionTarget target;

  public Hs(ActionTarget target, long key) {
    this.target = target;
  }
}
