package com.jetbrains.thinclient.session

/** How a thin-client connection ended; [exitCode] is the client process's exit code for it. */
enum class ConnectionCode(val exitCode: Int) {
  SUCCESS(0),
  INTERRUPTED_GRACE(1),
  OTHER_CONTROLLER_LAUNCHED(2),
  FULL_ACCESS_GUEST_LIMIT_REACHED(3),
  GUEST_LIMIT_REACHED(4),
  SECONDARY_ENTRY_POINT_NOT_CONNECTED(5),
  INTERRUPTED_NO_RETRIES(6),
  SESSION_NOT_FOUND(7),
  CONNECTION_DECLINED(8),
  FREE_SESSION_ENDED(9),
  KICKED_BY_HOST(10),
  SESSION_ENDED_BY_HOST(11),
  HOST_EXIT(12),
  RESERVED(13),
  UNKNOWN_ERROR(14);

  fun toExitCode(): Int = exitCode

  companion object {
    fun fromExitCode(exitCode: Int): ConnectionCode = entries.firstOrNull { it.exitCode == exitCode } ?: UNKNOWN_ERROR
  }
}
