package com.intellij.ide.consent.dialog;

/** Holds the obfuscator's guard value read by {@link ConsentDialogs}. */
final class ControlFlags {
  private static String current;

  private ControlFlags() {
  }

  static String current() {
    return current;
  }
}
