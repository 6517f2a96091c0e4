package com.intellij.platform.split.connection.H.f

/** The client's identity for reading its host certificate; its getters are reached by member id only. */
object Q {
  @JvmStatic fun H(): Q = this
}
