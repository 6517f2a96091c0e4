package com.jetbrains.proxy;

/** Makes, hands out and takes back the objects of an {@link ObjectPool}. */
public interface Holder {
  Object get();

  void recycle(Object value);

  void restore(Object value);
}
