package com.intellij.ide.V.Q.V;

/** An action item of the licence dialog: its text. */
public abstract class Vv {
  private final String text;

  protected Vv(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
