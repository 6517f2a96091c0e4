// Stand-in for the host IDE platform: the input that started a usage event.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

public final class FusInputEvent {
  private final InputEvent inputEvent;
  private final String place;

  public FusInputEvent(InputEvent inputEvent, String place) {
    this.inputEvent = inputEvent;
    this.place = place;
  }

  public static FusInputEvent from(ActionEvent event) {
    return new FusInputEvent(null, event == null ? null : event.getActionCommand());
  }

  public InputEvent getInputEvent() {
    return inputEvent;
  }

  public String getPlace() {
    return place;
  }
}
