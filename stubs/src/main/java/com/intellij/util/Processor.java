// Stand-in for the host IDE platform: processes values; false stops.
package com.intellij.util;

@FunctionalInterface
public interface Processor<T> {
  boolean process(T t);
}
