package com.jetbrains.proxy;

import java.util.ArrayDeque;

/** Keeps up to {@code size} idle objects made by its {@link Holder}. */
public final class ObjectPool<T> {
  private final int size;
  private final Holder holder;
  private final ArrayDeque<Object> idle = new ArrayDeque<>();

  public ObjectPool(long key, int size, Holder holder) {
    this.size = size;
    this.holder = holder;
  }

  public PoolEntry take(long key) {
    Object value;
    synchronized (idle) {
      value = idle.poll();
    }
    if (value == null) {
      value = holder.get();
    } else {
      holder.restore(value);
    }
    return new PoolEntry(this, value);
  }

  void giveBack(Object value) {
    holder.recycle(value);
    synchronized (idle) {
      if (idle.size() < size) idle.push(value);
    }
  }
}
