package com.intellij.ide.remote;

/** The obfuscator's guard array of the licence classes; their normal path runs while it is set. */
public final class Resources {
  private static String[] flags = new String[0];

  private Resources() {
  }

  public static String[] getFlags() {
    return flags;
  }
}
