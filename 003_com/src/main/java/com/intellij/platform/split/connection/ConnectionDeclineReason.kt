package com.intellij.platform.split.connection

/** Why the host refused a connection. */
sealed class ConnectionDeclineReason {
  object UserDeclined : ConnectionDeclineReason()
  object GuestLimitReached : ConnectionDeclineReason()
  object OtherControllerLaunched : ConnectionDeclineReason()
  object HostExit : ConnectionDeclineReason()
  data class Other(val message: String) : ConnectionDeclineReason()
}
