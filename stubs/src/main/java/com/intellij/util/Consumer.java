// Stand-in for the host IDE platform: a consumer of values.
package com.intellij.util;

@FunctionalInterface
public interface Consumer<T> {
  void consume(T t);
}
