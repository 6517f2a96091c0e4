package com.intellij.ide.consent.dialog;

/** The cards of the login screen. The class also holds one of the obfuscator's guard values. */
public enum CardType {
  CHOICE, CODE_ENTRY, ACTIONS;

  private static String marker;

  public static String marker() {
    return marker;
  }

  public static void updateMarker(String value) {
    marker = value;
  }
}
