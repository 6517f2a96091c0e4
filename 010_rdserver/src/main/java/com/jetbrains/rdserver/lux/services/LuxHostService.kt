package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.Service
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.util.concurrent.ConcurrentHashMap

/** The host windows streamed to clients, by adapter id. */
@Service
class LuxHostService {
  private val adapters = ConcurrentHashMap<Int, LuxComponentAdapter>()

  fun getAdapter(id: Int): LuxComponentAdapter? = adapters[id]
  fun isLuxWindow(window: java.awt.Window): Boolean = adapters.values.any { it.window == window }

  /** The welcome frame waits until a client connects (the host runs unattended); the host stand-in shows no frame. */
  fun postponeWelcomeFrameShowing() {}

  companion object {
    fun getInstance(): LuxHostService = ApplicationManager.getApplication().getService(LuxHostService::class.java)
  }
}
