package com.intellij.ide.remote2;

/** Holds the obfuscator's guard value read by {@link SubscriptionTipsPanel}. */
final class NotificationBridge {
  private static String token;

  private NotificationBridge() {
  }

  static String getToken() {
    return token;
  }
}
