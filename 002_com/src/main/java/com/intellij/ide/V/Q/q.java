package com.intellij.ide.V.Q;

/** An action item of a notification spec: its id and text. */
public final class q {
  private final String id;
  private final String text;

  public q(String id, String text) {
    this.id = id;
    this.text = text;
  }
}
