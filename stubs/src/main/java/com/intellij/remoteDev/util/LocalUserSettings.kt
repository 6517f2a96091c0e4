// Stand-in for the host IDE platform: the local user's remote-development settings.
package com.intellij.remoteDev.util

object LocalUserSettings {
  @Volatile var userName: String = System.getProperty("user.name")
}
