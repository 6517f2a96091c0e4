package com.intellij.platform.split.connection.controlCenterTab.property

/** A setting of the connection-config widget with a default. */
interface ConnectionConfigProperty<T> {
  val name: String
  val current: T
  val isDefault: Boolean
  fun reset()
}
