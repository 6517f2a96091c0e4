package com.intellij.ide.remote;

import java.util.Date;

/** A licence held by a user: owner, product, dates and the response that checks it. */
public interface ActionHolder {
  String getOwner(long key);

  Response getProcessor(char keyHigh, int keyMiddle, int keyLow);

  String getProduct(long key);

  Date getStartDate(long key);

  Date getExpiryDate(long key);

  Date computeDate(char keyHigh, int keyMiddle, int keyLow);

  boolean isEnabled(char keyHigh, int keyMiddle, int keyLow);

  boolean isOutdated(long key, boolean enabled);

  boolean isPermitted(long key);

  String getLabel(char keyHigh, int keyMiddle, int keyLow);

  int getRevision(char keyHigh, int keyMiddle, int keyLow);
}
