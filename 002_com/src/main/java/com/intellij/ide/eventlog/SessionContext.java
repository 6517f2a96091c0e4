package com.intellij.ide.eventlog;

/** A sink of session usage events; the class also holds one of the obfuscator's guard values. */
public final class SessionContext {
  private static String[] markers;

  public static String[] getMarkers() {
    return markers;
  }
}
