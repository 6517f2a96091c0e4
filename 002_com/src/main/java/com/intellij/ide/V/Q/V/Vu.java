package com.intellij.ide.V.Q.V;

/** An option card. */
public interface Vu {
  void V(W option, boolean selected, long key);

  void i(long key);
}
