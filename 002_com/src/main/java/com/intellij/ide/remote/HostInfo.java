package com.intellij.ide.remote;

/** The host of a shared project session: its address and product. */
public final class HostInfo {
  private final String address;
  private final ActionTarget target;

  public HostInfo(String address, ActionTarget target) {
    this.address = address;
    this.target = target;
  }

  public String getAddress() {
    return address;
  }

  public ActionTarget getTarget() {
    return target;
  }
}
