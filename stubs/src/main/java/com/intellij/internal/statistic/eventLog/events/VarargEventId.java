// Stand-in for the host IDE platform: a usage event with any fields. Logged events go to stderr.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;

public class VarargEventId {
  private final String groupId;
  private final String eventId;

  public VarargEventId(String groupId, String eventId) {
    this.groupId = groupId;
    this.eventId = eventId;
  }

  public void log(List<?> pairs) {
    System.err.println("usage event " + groupId + "." + eventId + " " + pairs);
  }
}
