package com.intellij.ide.remote;

/** The licence dialog of a floating-licence session; the class also holds the guard array of the ticket flow. */
public class LicenseUi {
  private static String[] flags = new String[0];

  public static String[] flowFlags() {
    return flags;
  }
}
