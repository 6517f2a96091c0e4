package com.jetbrains.codeWithMe.model;

/** Another name the files use for the obfuscation runtime {@link ReflectionAccess}. */
public final class ReflectionCalls extends ReflectionAccess {
  private ReflectionCalls() {
  }
}
