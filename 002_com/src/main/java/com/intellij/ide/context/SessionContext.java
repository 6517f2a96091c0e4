package com.intellij.ide.context;

/** The obfuscator's guard under another name: set exactly when {@link com.intellij.ide.session.SessionContext} is. */
public final class SessionContext {
  private static final SessionContext[] SET = new SessionContext[0];

  private SessionContext() {
  }

  public static SessionContext[] current() {
    return com.intellij.ide.session.SessionContext.current() == null ? null : SET;
  }
}
