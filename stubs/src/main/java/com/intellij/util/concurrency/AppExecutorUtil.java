// Stand-in for the host IDE platform: the application thread pools.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class AppExecutorUtil {
  private static final ExecutorService APP_EXECUTOR = Executors.newCachedThreadPool(daemon("ApplicationImpl pooled thread"));
  private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(1, daemon("scheduled"));

  private AppExecutorUtil() {
  }

  private static ThreadFactory daemon(String name) {
    return runnable -> {
      Thread thread = new Thread(runnable, name);
      thread.setDaemon(true);
      return thread;
    };
  }

  public static ExecutorService getAppExecutorService() {
    return APP_EXECUTOR;
  }

  public static ScheduledExecutorService getAppScheduledExecutorService() {
    return SCHEDULED;
  }
}
