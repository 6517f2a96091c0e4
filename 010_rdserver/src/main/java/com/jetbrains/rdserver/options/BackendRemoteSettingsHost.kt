package com.jetbrains.rdserver.options

/** The settings dialog of the host shown to a client. */
object BackendRemoteSettingsHost {
  /** Root-pane client property of the window that hosts the settings for a client. */
  const val SETTINGS_HOST_WINDOW_KEY = "BackendRemoteSettingsHost.settingsHostWindow"
}
