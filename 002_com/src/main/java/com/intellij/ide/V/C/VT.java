package com.intellij.ide.V.C;

import com.intellij.ide.remote.ThrowableInfo;

/** A licence store write that failed. */
final class VT extends ThrowableInfo {
  private final S store;

  VT(S store, Throwable cause) {
    super(cause);
    this.store = store;
  }
}
