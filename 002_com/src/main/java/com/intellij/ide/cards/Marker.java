package com.intellij.ide.cards;

/** Holds the obfuscator's guard value read by {@link WelcomeStep}. */
final class Marker {
  private static String value;

  private Marker() {
  }

  static String value() {
    return value;
  }
}
