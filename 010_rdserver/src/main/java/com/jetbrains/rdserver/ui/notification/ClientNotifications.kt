package com.jetbrains.rdserver.ui.notification

import com.intellij.notification.Notification
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSession
import com.jetbrains.codeWithMe.model.ClientNotificationModel
import com.jetbrains.codeWithMe.model.clientNotificationsModel
import com.jetbrains.rdserver.core.protocol

/** Shows [notification] on the client of [session]. */
internal fun notifyClient(notification: Notification, session: ClientSession) {
  val appSession = (session as? ClientProjectSession)?.appSession ?: session as ClientAppSession
  appSession.protocol.clientNotificationsModel.showNotification.fire(
    ClientNotificationModel(notification.groupId, notification.title, notification.content, notification.type.name))
}
