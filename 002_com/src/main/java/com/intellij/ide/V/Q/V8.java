package com.intellij.ide.V.Q;

import com.intellij.ide.AppLifecycleListener;

/** Runs a task once the application has started. */
public final class V8 implements AppLifecycleListener {
  private final Runnable task;

  public V8(Runnable task) {
    this.task = task;
  }

  @Override
  public void appStarted() {
    task.run();
  }
}
