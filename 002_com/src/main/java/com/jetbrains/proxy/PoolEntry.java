package com.jetbrains.proxy;

/** An object taken from an {@link ObjectPool}; releasing it gives it back. */
public final class PoolEntry {
  private final ObjectPool<?> pool;
  private final Object value;

  PoolEntry(ObjectPool<?> pool, Object value) {
    this.pool = pool;
    this.value = value;
  }

  public Object object(long key) {
    return value;
  }

  public void release(long key) {
    pool.giveBack(value);
  }
}
