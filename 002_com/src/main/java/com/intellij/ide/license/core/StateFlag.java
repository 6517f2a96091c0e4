package com.intellij.ide.license.core;

/** The guard flag of the licence facts; their normal path runs while it is clear. */
public final class StateFlag {
  private static boolean set;

  private StateFlag() {
  }

  public static boolean isSet() {
    return set;
  }
}
