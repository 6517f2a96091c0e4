// Stand-in for the host IDE platform: a condition on a value.
package com.intellij.openapi.util;

@FunctionalInterface
public interface Condition<T> {
  boolean value(T t);
}
