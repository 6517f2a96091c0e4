package com.intellij.cwm.guest;

/** State of the guests of a project (a project service): why the last transport closed. */
public final class GuestStateHolder {
  private volatile int transportClosedReasonCode;

  public int getTransportClosedReasonCode() {
    return transportClosedReasonCode;
  }

  public void setTransportClosedReasonCode(int code) {
    transportClosedReasonCode = code;
  }
}
