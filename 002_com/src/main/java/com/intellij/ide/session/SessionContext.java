package com.intellij.ide.session;

/** Holds one of the obfuscator's guard values, read and written by several classes of the part. */
public final class SessionContext {
  private static SessionContext[] current;

  private SessionContext() {
  }

  public static SessionContext[] current() {
    return current;
  }

  public static void update(SessionContext[] value) {
    current = value;
  }

  public static void check(SessionContext[] value) {
    current = value;
  }
}
