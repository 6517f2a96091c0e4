// Stand-in for the host IDE platform: the notifications shown so far that have not expired.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import java.lang.reflect.Array;

public class NotificationsManager {
  private static final NotificationsManager INSTANCE = new NotificationsManager();

  public static NotificationsManager getNotificationsManager() {
    return INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public <T extends Notification> T[] getNotificationsOfType(Class<T> klass, Project project) {
    return Notifications.Bus.getShown().stream().filter(n -> klass.isInstance(n) && !n.isExpired())
      .toArray(size -> (T[]) Array.newInstance(klass, size));
  }
}
