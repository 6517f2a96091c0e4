// Stand-in for the host IDE platform: a balloon/event-log notification.
package com.intellij.notification

import com.intellij.openapi.project.Project

open class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  var isExpired: Boolean = false
    private set

  fun expire() { isExpired = true }

  /** The actions shown on this notification, in order. */
  val actions: MutableList<NotificationAction> = java.util.concurrent.CopyOnWriteArrayList()

  fun addAction(action: NotificationAction): Notification { actions += action; return this }

  /** Posts this notification (see [Notifications.Bus.notify]). */
  fun notify(project: Project?) = Notifications.Bus.notify(this, project)
}
