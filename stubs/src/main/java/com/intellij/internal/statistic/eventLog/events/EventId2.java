// Stand-in for the host IDE platform: a usage event with two fields. Logged events go to stderr.
package com.intellij.internal.statistic.eventLog.events;

public class EventId2<T1, T2> {
  private final String groupId;
  private final String eventId;
  private final EventField<T1> field1;
  private final EventField<T2> field2;

  public EventId2(String groupId, String eventId, EventField<T1> field1, EventField<T2> field2) {
    this.groupId = groupId;
    this.eventId = eventId;
    this.field1 = field1;
    this.field2 = field2;
  }

  public void log(T1 value1, T2 value2) {
    System.err.println("usage event " + groupId + "." + eventId + " " + field1.getName() + "=" + value1 + " " + field2.getName() + "=" + value2);
  }
}
