package com.intellij.ide.remote;

/** The obfuscator's guard array of the licence classes; their normal path runs while it is set. */
public final class RuntimeFlags {
  private static String[] flags = new String[0];

  private RuntimeFlags() {
  }

  public static String[] getFlags() {
    return flags;
  }
}
