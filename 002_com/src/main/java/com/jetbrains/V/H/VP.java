package com.jetbrains.V.H;

/** A value set on one thread and read on another. */
public final class VP<T> {
  private volatile T value;

  public VP(T value, long key) {
    this.value = value;
  }
}
