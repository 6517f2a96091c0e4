package com.jetbrains.rdserver.unattendedHost.status

/** Renews the host's status while it serves a project, so that it shows as recently used. */
object UnattendedHostRecentTrackingHelper {
  @Volatile var lastRenewal: Long = 0
    private set

  fun startCommonStatusRenewal() { lastRenewal = System.currentTimeMillis() }
}
