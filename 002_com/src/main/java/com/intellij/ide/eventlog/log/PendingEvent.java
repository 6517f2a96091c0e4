package com.intellij.ide.eventlog.log;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** A usage event started and not yet finished. */
final class PendingEvent {
  private final EventLogger logger;
  private final EventTarget target;
  private final EventMeta meta;
  private final String label;
  private final FusInputEvent inputEvent;
  private final long startedAt = System.currentTimeMillis();

  PendingEvent(EventLogger logger, EventTarget target, EventMeta meta, String label, FusInputEvent inputEvent, long key) {
    this.logger = logger;
    this.target = target;
    this.meta = meta;
    this.label = label;
    this.inputEvent = inputEvent;
  }
}
