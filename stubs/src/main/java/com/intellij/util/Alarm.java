// Stand-in for the host IDE platform: runs requests after a delay on the Swing thread; disposing the parent cancels them.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Timer;

public class Alarm {
  private final List<Timer> timers = new ArrayList<>();

  public Alarm(Disposable parent) {
    Disposer.register(parent, this::cancelAllRequests);
  }

  public synchronized void addRequest(Runnable request, int delayMillis) {
    Timer timer = new Timer(Math.max(0, delayMillis), null);
    timer.addActionListener(e -> {
      synchronized (this) {
        timers.remove(timer);
      }
      request.run();
    });
    timer.setRepeats(false);
    timers.add(timer);
    timer.start();
  }

  public synchronized int cancelAllRequests() {
    int count = timers.size();
    timers.forEach(Timer::stop);
    timers.clear();
    return count;
  }
}
