package com.intellij.ide.V.Q;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A licensing notification; the licensing helpers find and expire these by their class. */
public class Vb extends Notification {
  public Vb(String title, String content, NotificationType type, long key) {
    super("Licensing", title, content, type);
  }
}
