package com.intellij.ide.codeWithMe.ui;

import java.util.concurrent.CompletionStage;

/** The subscription-and-tips model of a dialog. */
public interface SubscriptionController {
  CompletionStage<Void> subscribe();

  void setProperty(String propertyName, long key, boolean value);

  boolean checkProperty(char keyHigh, int keyMid, int keyLow, String propertyName);

  boolean isFormShown(long key);
}
