// Stand-in for the host IDE platform: the registry of advanced settings; a key not set reads as its system property.
package com.intellij.openapi.util.registry

import java.util.concurrent.ConcurrentHashMap

object Registry {
  private val values = ConcurrentHashMap<String, String>()

  private fun raw(key: String): String? = values[key] ?: System.getProperty(key)

  @JvmStatic fun `is`(key: String): Boolean = `is`(key, false)
  @JvmStatic fun `is`(key: String, defaultValue: Boolean): Boolean = raw(key)?.toBoolean() ?: defaultValue
  @JvmStatic fun setValue(key: String, value: String) { values[key] = value }

  private val registryValues = ConcurrentHashMap<String, RegistryValue>()

  @JvmStatic fun get(key: String): RegistryValue = registryValues.computeIfAbsent(key) { RegistryValue(it) }
  @JvmStatic fun stringValue(key: String): String = raw(key) ?: ""

  /** The key's integer value, or [defaultValue] when unset or unreadable; kept within [minValue]..[maxValue]. */
  @JvmStatic fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    (raw(key)?.toIntOrNull() ?: defaultValue).coerceIn(minValue, maxValue)
}
