// Stand-in for the host IDE platform: an action shown on a notification.
package com.intellij.notification;

public abstract class NotificationAction {
  private final String text;

  protected NotificationAction(String text) {
    this.text = text;
  }

  public String getTemplateText() {
    return text;
  }

  /** Runs when the user clicks the action on the notification. */
  public abstract void actionPerformed(Notification notification);
}
