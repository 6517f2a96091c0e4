package com.intellij.cwm.plugin.common

import com.intellij.openapi.components.service

/** Whether pair programming is offered in this application (an application service). */
class CodeWithMeAvailabilityService {
  @Volatile var isEnabled: Boolean = true

  companion object {
    @JvmStatic fun isAvailable(): Boolean = service<CodeWithMeAvailabilityService>().isEnabled
  }
}
