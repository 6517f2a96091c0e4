package com.intellij.ide.remote2;

/** Holds the obfuscator's guard value read by {@link RemoteDialogs2}. */
final class Markers {
  private static String current;

  private Markers() {
  }

  static String current() {
    return current;
  }
}
