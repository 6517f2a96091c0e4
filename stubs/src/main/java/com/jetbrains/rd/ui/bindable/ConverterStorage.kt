// Stand-in for the host's UI layer: the host components behind the controls of one client, by data id.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ConverterStorage private constructor() {
  private val components = ConcurrentHashMap<Int, Component>()
  private val ids = ConcurrentHashMap<Component, Int>()

  /** Keeps [component] as the host side of [control] while [lifetime] lasts; gives the control its data id. */
  fun storeComponent(component: Component, control: BeControl, lifetime: Lifetime) {
    val id = ids.getOrPut(component) { nextId.incrementAndGet() }
    components[id] = component
    control.dataId.set(id)
    lifetime.onTermination { components.remove(id, component); ids.remove(component, id) }
  }

  fun tryGetComponentByDataId(id: Int): Component? = components[id]

  companion object {
    private val nextId = AtomicInteger()
    private val storages = ConcurrentHashMap<ClientAppSession, ConverterStorage>()

    @JvmStatic fun getInstance(session: ClientAppSession): ConverterStorage = storages.getOrPut(session) { ConverterStorage() }

    /** The data id [component] is known by on the client of [session], if stored. */
    @JvmStatic fun getComponentId(component: Component?, session: ClientAppSession): Int? = component?.let { getInstance(session).ids[it] }
  }
}
