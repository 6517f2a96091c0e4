package com.intellij.ide.remote;

/** The licensing context of the running product; also the holder of the flow-marker array. */
public class SessionContext {
  private static SessionContext[] instances;

  public static void setInstances(SessionContext[] value) {
    instances = value;
  }

  public static SessionContext[] getInstances() {
    return instances;
  }
}
