package com.jetbrains.thinclient.options

import javax.swing.JComponent

/** The last [capacity] components shown from the host; a component pushed out runs its eviction action. */
class DirectTransferComponentsCache(private val capacity: Int) {
  private val entries = LinkedHashMap<JComponent, () -> Unit>()

  fun contains(component: JComponent): Boolean = synchronized(entries) { component in entries }

  fun remove(component: JComponent) { synchronized(entries) { entries.remove(component) } }

  /** Puts [component] first; the oldest ones beyond the capacity are dropped and their actions run. */
  fun putAsFirst(component: JComponent, onEvicted: () -> Unit) {
    val evicted = synchronized(entries) {
      entries.remove(component)
      entries[component] = onEvicted
      val drop = entries.keys.take((entries.size - capacity).coerceAtLeast(0))
      drop.map { entries.remove(it)!! }
    }
    evicted.forEach { it() }
  }
}
