package com.intellij.cwm.frontend.notifications

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages

/** The dialogs and notifications a guest is shown about its session. */
object GuestNotifications {
  private fun show(key: String, vararg params: Any, onClose: (() -> Unit)?) {
    Messages.showErrorDialog(CodeWithMeCommonBundle.message(key, *params), CodeWithMeCommonBundle.message("dialog.title"))
    onClose?.invoke()
  }

  fun showGuestLimitReachedDialog(onClose: (() -> Unit)? = null) = show("dialog.guest.limit", onClose = onClose)
  fun showNoRetriesLeftDialog(onClose: (() -> Unit)? = null) = show("dialog.no.retries", onClose = onClose)
  fun showFreeSessionEndedDialog(onClose: (() -> Unit)? = null) = show("dialog.free.session.ended", onClose = onClose)
  fun showKickedByHostDialog(onClose: (() -> Unit)? = null) = show("dialog.kicked", onClose = onClose)
  fun showSessionNotFoundDialog(sessionId: String, onClose: (() -> Unit)? = null) = show("dialog.session.not.found", sessionId, onClose = onClose)
  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)? = null) = show("dialog.declined", message.orEmpty(), onClose = onClose)
  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)? = null) = show("dialog.session.ended", message.orEmpty(), onClose = onClose)
  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)? = null) = show("dialog.host.exit", message.orEmpty(), onClose = onClose)

  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)? = null) {
    Messages.showErrorDialog(message, CodeWithMeCommonBundle.message("dialog.title"))
    onClose?.invoke()
  }

  fun showFollowingStoppedNotification(project: Project) {
    Notification("guest", CodeWithMeCommonBundle.message("dialog.title"),
                 CodeWithMeCommonBundle.message("notification.following.stopped"), NotificationType.INFORMATION).notify(project)
  }
}
