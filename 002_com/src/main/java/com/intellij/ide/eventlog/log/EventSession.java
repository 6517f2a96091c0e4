package com.intellij.ide.eventlog.log;

/** Holds the obfuscator's guard value read by {@link EventLogger}. */
final class EventSession {
  private static String[] markers;

  private EventSession() {
  }

  static String[] getMarkers() {
    return markers;
  }

  static void setMarkers(String[] value) {
    markers = value;
  }
}
