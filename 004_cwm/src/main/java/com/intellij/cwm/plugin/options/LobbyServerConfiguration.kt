package com.intellij.cwm.plugin.options

/** Which lobby server sessions go through. */
sealed class LobbyServerConfiguration {
  object Loading : LobbyServerConfiguration()
  object Disabled : LobbyServerConfiguration()
  class Enterprise(val serverURL: String) : LobbyServerConfiguration()
  class Public(val url: LobbyUrl) : LobbyServerConfiguration()

  class LobbyUrl(val serverURL: String, val isEditable: Boolean)
}
