package com.intellij.ide.remote;

/** The obfuscator's guard array of the licence classes; their normal path runs while it is set. */
public final class FlowState {
  private static String[] flags = new String[0];

  private FlowState() {
  }

  public static String[] flags() {
    return flags;
  }
}
