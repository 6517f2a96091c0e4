package com.jetbrains.thinclient.session.decline

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.platform.split.connection.ConnectionDeclineReason

/** What to tell the user when the host declined the connection for [reason]. */
class ConnectionDeclineMessage(private val reason: ConnectionDeclineReason) {
  fun text(): String = when (reason) {
    ConnectionDeclineReason.UserDeclined -> CodeWithMeCommonBundle.message("decline.user")
    ConnectionDeclineReason.GuestLimitReached -> CodeWithMeCommonBundle.message("decline.guest.limit")
    ConnectionDeclineReason.OtherControllerLaunched -> CodeWithMeCommonBundle.message("decline.other.controller")
    ConnectionDeclineReason.HostExit -> CodeWithMeCommonBundle.message("decline.host.exit")
    is ConnectionDeclineReason.Other -> reason.message
  }
}
