package com.intellij.ide.remote;

/** A call to the licence server: builds the request from the parameter map and the call context. */
@FunctionalInterface
public interface RequestCall<T> {
  T call(Object map, Object context) throws Throwable;
}
