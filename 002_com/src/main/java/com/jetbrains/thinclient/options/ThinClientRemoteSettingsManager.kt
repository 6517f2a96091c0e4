package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** The host settings pages of a client session: one cache of shown components per project (and one without). */
@Service
class ThinClientRemoteSettingsManager : Disposable {
  private val caches = ConcurrentHashMap<Any, DirectTransferComponentsCache>()

  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.computeIfAbsent(project ?: Unit) { DirectTransferComponentsCache(CACHE_SIZE) }

  override fun dispose() = caches.clear()

  companion object {
    const val CACHE_SIZE: Int = 8

    @JvmStatic fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager =
      session.getService(ThinClientRemoteSettingsManager::class.java)
  }
}
