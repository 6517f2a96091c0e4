package com.intellij.cwm.plugin.common.users

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.jetbrains.codeWithMe.model.RdUserModel

/** What the user is told or asked about following. */
object UserNotifications {
  private const val GROUP = "Following"

  /** Follows [user] at once when [force], else when the user agrees. */
  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, onAccept: () -> Unit) {
    if (force || Messages.showDialog(project, user.name, GROUP, arrayOf("Follow", "Ignore"), 0, null) == 0) onAccept()
  }

  fun showFollowingRetargetNotification(project: Project, from: RdUserModel, to: RdUserModel) =
    Notification(GROUP, GROUP, "${from.name} -> ${to.name}", NotificationType.INFORMATION).notify(project)
}
