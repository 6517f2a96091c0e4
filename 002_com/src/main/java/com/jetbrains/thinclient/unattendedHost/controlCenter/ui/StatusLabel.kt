package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate.StatusType
import javax.swing.JLabel

/** Shows the host's status: an icon for its kind, the message as tooltip; nothing for no status. */
open class StatusLabel : JLabel() {
  fun updateStatus(type: StatusType, message: String?) {
    icon = when (type) {
      StatusType.NONE -> null
      StatusType.INFO -> AllIcons.General.ContextHelp
      StatusType.WARNING -> AllIcons.General.NotificationWarning
      StatusType.ERROR -> AllIcons.General.BalloonError
    }
    toolTipText = message
    isVisible = type != StatusType.NONE
  }
}
