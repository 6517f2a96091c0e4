package com.jetbrains.proxy;

/** Chooses the bean properties to write. */
public interface Filter {
  boolean accept(MethodHolder holder);
}
