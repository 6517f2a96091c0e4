// Stand-in for the host IDE platform: a value made when it is asked for.
package com.intellij.util;

@FunctionalInterface
public interface Producer<T> {
  T produce();
}
