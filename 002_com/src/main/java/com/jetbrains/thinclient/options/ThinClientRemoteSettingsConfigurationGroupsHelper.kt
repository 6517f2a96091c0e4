package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** The host settings pages made for a client session, found by project and id. */
@Service
class ThinClientRemoteSettingsConfigurationGroupsHelper {
  private val configurables = ConcurrentHashMap<Pair<Any, String>, Configurable>()

  fun getConfigurableFromId(project: Project?, id: String): Configurable? = configurables[(project ?: Unit) to id]

  companion object {
    @JvmStatic fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      session.getService(ThinClientRemoteSettingsConfigurationGroupsHelper::class.java)
  }
}
