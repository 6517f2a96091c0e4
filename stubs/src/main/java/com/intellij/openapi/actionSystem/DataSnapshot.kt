// Stand-in for the host IDE platform: the data already known when a provider runs.
package com.intellij.openapi.actionSystem

interface DataSnapshot {
  operator fun <T : Any> get(key: DataKey<T>): T?
}
