package com.jetbrains.rdserver

/** Settings of the host's own user. */
object BackendUserSettings {
  /** The name the host user is shown under: the name of the system account. */
  val hostUserName: String get() = System.getProperty("user.name")
}
