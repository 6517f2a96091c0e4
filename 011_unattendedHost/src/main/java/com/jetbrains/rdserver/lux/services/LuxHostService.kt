package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.components.service

/** The host side of the remote UI: whether the welcome frame waits for a client. */
class LuxHostService {
  @Volatile var isWelcomeFrameShowingPostponed = false
    private set

  fun postponeWelcomeFrameShowing() { isWelcomeFrameShowingPostponed = true }

  companion object {
    @JvmStatic fun getInstance(): LuxHostService = service()
  }
}
