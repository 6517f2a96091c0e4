package com.intellij.ide.V.C;

/** A licence component the validator rejects. */
public class Hc extends Exception {
  public Hc() {
  }

  public Hc(String message) {
    super(message);
  }
}
