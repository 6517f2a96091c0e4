package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.Service
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.util.concurrent.ConcurrentHashMap

/** The host windows streamed to clients, by adapter id. */
@Service
class LuxHostService {
  private val adapters = ConcurrentHashMap<Int, LuxComponentAdapter>()
  @Volatile var welcomeFramePostponed = false
    private set

  fun register(adapter: LuxComponentAdapter) { adapters[adapter.id] = adapter }
  fun unregister(adapter: LuxComponentAdapter) { adapters.remove(adapter.id, adapter) }
  fun getAdapter(id: Int): LuxComponentAdapter? = adapters[id]
  fun isLuxWindow(window: java.awt.Window): Boolean = adapters.values.any { it.window == window }

  /** The welcome frame waits until a client connects (the host runs unattended). */
  fun postponeWelcomeFrameShowing() { welcomeFramePostponed = true }

  companion object {
    fun getInstance(): LuxHostService = ApplicationManager.getApplication().getService(LuxHostService::class.java)
  }
}
