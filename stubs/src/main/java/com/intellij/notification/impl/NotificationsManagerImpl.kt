// Stand-in for the host IDE platform: the notifications manager; notification balloons are marked with a client property.
package com.intellij.notification.impl

object NotificationsManagerImpl {
  const val NOTIFICATION_BALLOON_FLAG = "NotificationsManagerImpl.notificationBalloon"
}
