package com.intellij.ide.V.Q.V;

/** A composite card. */
public interface Vs {
  void F(long key);
}
