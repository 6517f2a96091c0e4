package com.intellij.ide.V.Q.H;

/** The guard value of the licence dialog panels; their normal path runs while it is set. */
public final class M {
  private static String marker = "";

  private M() {
  }

  public static String V() {
    return marker;
  }
}
