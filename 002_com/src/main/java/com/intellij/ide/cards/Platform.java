package com.intellij.ide.cards;

/** Holds the obfuscator's guard values read by the cards. */
final class Platform {
  private static String marker;

  private Platform() {
  }

  static String marker() {
    return marker;
  }

  static String status() {
    return marker;
  }
}
