package com.jetbrains.thinclient.lux

import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** Passes the client's input events on to LUX components and tells its listeners of each one sent. */
class LuxEventSynchronizer {
  interface LuxEventListener {
    fun eventSent(event: LxEvent)
  }

  private val listeners = CopyOnWriteArrayList<LuxEventListener>()

  fun addListener(lifetime: Lifetime, listener: LuxEventListener) = listeners.addUnique(lifetime, listener)

  fun sendEvent(event: LxEvent) = listeners.forEach { it.eventSent(event) }
}
