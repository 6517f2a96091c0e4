/*
 * Routes a notification by its client session, taken from the given project or, when the project
 * is null, from the application, and takes it only when that session is not local.
 */
package com.jetbrains.rdserver.ui.notification

import com.intellij.notification.Notification
import com.intellij.notification.NotificationRouter
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.util.application

class GuestNotificationRouter : NotificationRouter {
  override fun routeNotification(notification: Notification, project: Project?): Boolean {
    // Prefer the project's session; fall back to the application session
    val clientSession = project?.let { ClientSessionsUtil.getCurrentSession(it) } ?: ClientSessionsUtil.getCurrentSession(application)
    val sameSession = clientSession.isLocal
    // A local session returns false, so this router does not claim it; any other session is passed
    // to notifyClient and reported as handled with true.
    return if (sameSession) false else { notifyClient(notification, clientSession); true
    }
  }
}
