package com.jetbrains.proxy;

/** A failure of the proxy's crypto helpers; the class also reaches the obfuscator's guard under two names. */
public class CryptoException extends RuntimeException {
  public CryptoException(String message) {
    super(message);
  }

  public static com.intellij.ide.session.SessionContext[] currentContexts() {
    return com.intellij.ide.session.SessionContext.current();
  }

  public static com.intellij.ide.context.SessionContext[] contexts() {
    return com.intellij.ide.context.SessionContext.current();
  }
}
