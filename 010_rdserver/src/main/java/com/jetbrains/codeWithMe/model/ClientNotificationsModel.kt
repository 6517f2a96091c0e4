package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.util.reactive.Signal

/** A notification to show on a client. */
data class ClientNotificationModel(val groupId: String, val title: String, val content: String, val type: String)

/** Notifications the host sends to its client. */
class ClientNotificationsModel {
  val showNotification = Signal<ClientNotificationModel>()
}

val IProtocol.clientNotificationsModel: ClientNotificationsModel
  get() = getOrCreateExtension(ClientNotificationsModel::class.java) { ClientNotificationsModel() }
