package com.intellij.ide.V.Q.V;

/** An action item that runs a task. */
public final class l extends Vv {
  private final Runnable task;

  public l(Runnable task, String text) {
    super(text);
    this.task = task;
  }
}
