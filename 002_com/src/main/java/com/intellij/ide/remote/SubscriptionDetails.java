package com.intellij.ide.remote;

/** The subscription of a licence. */
public class SubscriptionDetails {
  /** The constructor arguments; the members reached by id read them. */
  private Object[] values;

  public SubscriptionDetails(String p0, java.util.Date p1, java.util.Date p2, boolean p3, long p4) {
    values = new Object[]{p0, p1, p2, p3, p4};
  }
}
