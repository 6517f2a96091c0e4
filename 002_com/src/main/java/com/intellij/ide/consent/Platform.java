package com.intellij.ide.consent;

/** Holds the obfuscator's guard value read by the login screen. */
public final class Platform {
  private static Object current;

  private Platform() {
  }

  public static Object current() {
    return current;
  }
}
