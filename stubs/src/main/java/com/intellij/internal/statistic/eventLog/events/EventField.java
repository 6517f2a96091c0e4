// Stand-in for the host IDE platform: a typed field of a usage event.
package com.intellij.internal.statistic.eventLog.events;

public abstract class EventField<T> {
  private final String name;

  protected EventField(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
