// Stand-in for the host IDE platform: the mode the application was started in.
package com.intellij.idea

object AppMode {
  /** True when this process is the host of a remote development session, as the system property says. */
  @JvmStatic fun isRemoteDevHost(): Boolean = System.getProperty("idea.remote.dev.host") == "true"
}
