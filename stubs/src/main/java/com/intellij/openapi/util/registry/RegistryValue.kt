// Stand-in for the host IDE platform: one registry key, read as the type asked for, telling its listeners of changes.
package com.intellij.openapi.util.registry

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.awt.Color
import java.util.concurrent.CopyOnWriteArrayList

class RegistryValue internal constructor(val key: String) {
  private val listeners = CopyOnWriteArrayList<RegistryValueListener>()

  fun asString(): String = Registry.stringValue(key)
  fun asBoolean(): Boolean = Registry.`is`(key)
  fun asInteger(): Int = asString().toIntOrNull() ?: 0
  /** The colour written as "r,g,b" or "#rrggbb", else [defaultValue]. */
  fun asColor(defaultValue: Color?): Color? {
    val text = asString().trim()
    return runCatching {
      if (text.startsWith("#")) Color.decode(text) else text.split(',').map { it.trim().toInt() }.let { Color(it[0], it[1], it[2]) }
    }.getOrDefault(defaultValue)
  }

  fun setValue(value: String) {
    Registry.setValue(key, value)
    listeners.forEach { it.afterValueChanged(this) }
  }

  fun addListener(listener: RegistryValueListener, parent: Disposable) {
    listeners += listener
    Disposer.register(parent) { listeners -= listener }
  }
}
