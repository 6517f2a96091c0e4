package com.intellij.ide.V.Q.H;

import com.intellij.ide.V.Q.Vc;

/** A builder of licence dialog content for a presenter. */
public final class K {
  private final Vc presenter;

  public K(Vc presenter, long key) {
    this.presenter = presenter;
  }
}
