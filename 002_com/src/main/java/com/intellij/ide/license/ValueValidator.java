package com.intellij.ide.license;

/** Tells whether a licence component is valid; throws when it is rejected. */
@FunctionalInterface
public interface ValueValidator {
  boolean test(com.intellij.cache.Component2 component) throws Exception;
}
