package com.intellij.ide.eventlog.log;

/** An open group of usage events. */
final class Holder {
  private final EventLogger logger;
  private boolean flag;

  Holder(EventLogger logger, char keyHigh, int keyMid, int keyLow) {
    this.logger = logger;
  }
}
