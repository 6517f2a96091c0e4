package com.intellij.ide.V.C;

import com.intellij.cache.Component2;
import com.intellij.ide.remote.BoolMarker;
import com.intellij.ide.remote.ThrowableInfo;

/** A store of one licence. */
public interface I {
  boolean H(long seed);

  boolean V(long seed);

  void V(long seed, Component2 licence) throws ThrowableInfo;

  Component2 V_3(long seed);

  BoolMarker V_4(long seed);
}
