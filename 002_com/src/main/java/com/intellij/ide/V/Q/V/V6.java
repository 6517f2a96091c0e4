package com.intellij.ide.V.Q.V;

/** An action item that runs a task. */
public final class V6 extends Vv {
  private final Runnable task;

  public V6(Runnable task, String text) {
    super(text);
    this.task = task;
  }
}
