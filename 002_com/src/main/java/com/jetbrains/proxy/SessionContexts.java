package com.jetbrains.proxy;

import com.intellij.ide.session.SessionContext;

/** The obfuscator's guard under another name. */
public final class SessionContexts {
  private SessionContexts() {
  }

  public static SessionContext[] current() {
    return SessionContext.current();
  }
}
