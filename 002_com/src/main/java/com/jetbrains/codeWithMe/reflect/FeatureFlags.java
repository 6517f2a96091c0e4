package com.jetbrains.codeWithMe.reflect;

import com.intellij.ide.session.SessionContext;

/** The obfuscator's guard under another name: both flags are set exactly when the guard is; recording sets it. */
final class FeatureFlags {
  private FeatureFlags() {
  }

  static boolean flagA() {
    return SessionContext.current() != null;
  }

  static boolean flagB() {
    return SessionContext.current() != null;
  }

  static void recordFlag(boolean value) {
    SessionContext.update(value ? new SessionContext[0] : null);
  }
}
