package com.intellij.cwm.plugin.options

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.net.URL

/** The lobby server settings of the application (an application service). */
class CodeWithMeSystemSettings {
  private val config = MutableStateFlow<LobbyServerConfiguration>(
    LobbyServerConfiguration.Public(LobbyServerConfiguration.LobbyUrl(DEFAULT_LOBBY_URL, isEditable = true)))

  val currentConfig: Flow<LobbyServerConfiguration> get() = config

  fun setLobbyUrlToPropertiesComponent(url: URL) {
    config.value = LobbyServerConfiguration.Public(LobbyServerConfiguration.LobbyUrl(url.toString(), isEditable = true))
  }

  companion object {
    /** The lobby used when none is configured: the `cwm.lobby.url` setting, else this machine. */
    @JvmField val DEFAULT_LOBBY_URL: String = System.getProperty("cwm.lobby.url", "http://localhost/")
  }
}
