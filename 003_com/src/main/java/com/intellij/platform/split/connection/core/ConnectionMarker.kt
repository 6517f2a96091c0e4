package com.intellij.platform.split.connection.core

/** A process-wide marker of the current connection (none until one is set). */
object ConnectionMarker {
  @Volatile
  private var marker: String? = null

  fun getMarker(): Any? = marker

  fun setMarker(value: String) {
    marker = value
  }
}
