package com.intellij.ide.remote;

import java.util.function.Supplier;

/** A value made on first use. */
public final class LazyInit {
  private final Supplier<?> supplier;
  private Object value;
  private boolean done;

  public LazyInit(Supplier<?> supplier) {
    this.supplier = supplier;
  }

  public synchronized Object get() {
    if (!done) {
      value = supplier.get();
      done = true;
    }
    return value;
  }
}
