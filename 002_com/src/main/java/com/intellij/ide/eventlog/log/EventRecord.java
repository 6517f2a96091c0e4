package com.intellij.ide.eventlog.log;

import com.intellij.internal.statistic.eventLog.events.EventField;

import java.util.LinkedHashMap;
import java.util.Map;

/** The fields of one usage event with their values. */
final class EventRecord {
  private final Map<EventField<?>, Object> values = new LinkedHashMap<>();
}
