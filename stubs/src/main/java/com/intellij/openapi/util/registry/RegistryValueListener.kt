// Stand-in for the host IDE platform: told after a registry value changes.
package com.intellij.openapi.util.registry

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue)
}
