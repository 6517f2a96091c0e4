package com.intellij.ide.V.C;

import com.intellij.ide.remote2.ApplicationCallback;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.concurrent.Future;
import javax.swing.SwingUtilities;

/** Runs a callback with the application on the event thread once a future is done. */
final class HH implements Runnable {
  private final Future<?> future;
  private final ApplicationCallback callback;

  HH(Future<?> future, ApplicationCallback callback) {
    this.future = future;
    this.callback = callback;
  }

  @Override
  public void run() {
    if (future.isDone()) {
      callback.requestLicense(ApplicationManager.getApplication());
      return;
    }
    AppExecutorUtil.getAppExecutorService().execute(() -> {
      try {
        future.get();
      }
      catch (Exception ignored) {
        // the callback runs after a failed future too
      }
      SwingUtilities.invokeLater(this);
    });
  }
}
