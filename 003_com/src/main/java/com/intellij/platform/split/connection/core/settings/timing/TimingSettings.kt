package com.intellij.platform.split.connection.core.settings.timing

import com.intellij.openapi.components.service
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Timing of the connection layer's polling (an application service). */
class TimingSettings {
  fun pollInterval(): Duration = 100.milliseconds

  companion object {
    fun getInstance(): TimingSettings = service()
  }
}
