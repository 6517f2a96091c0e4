// Stand-in for the host IDE platform: where a data provider puts its data, now or computed on request.
package com.intellij.openapi.actionSystem

interface DataSink {
  operator fun <T : Any> set(key: DataKey<T>, data: T?)
  fun <T : Any> lazy(key: DataKey<T>, data: () -> T?)
  /** Says that [key] has no value here, even if a later provider would give one. */
  fun <T : Any> lazyNull(key: DataKey<T>)
}
