package com.intellij.ide.codeWithMe.ui;

/** Holds the obfuscator's guard value read by {@link SupportPanel}. */
final class FlowFlags {
  private static int guard;

  private FlowFlags() {
  }

  static int primary() { return guard; }

  static int secondary() { return guard; }
}
