// Stand-in for the host IDE platform: an extension that may deliver a notification elsewhere (e.g. to a remote client).
package com.intellij.notification

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

interface NotificationRouter {
  /** True when this router has delivered [notification] and it must not be shown here. */
  fun routeNotification(notification: Notification, project: Project?): Boolean

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<NotificationRouter>("com.intellij.notificationRouter")
  }
}
