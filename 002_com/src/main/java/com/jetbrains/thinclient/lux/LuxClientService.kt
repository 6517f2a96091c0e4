package com.jetbrains.thinclient.lux

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.Service
import com.intellij.platform.split.connection.V.C.h

/** The client's LUX state: the wire statistics of the connection, when gathered. */
@Service
class LuxClientService {
  @Volatile var wireStats: h? = null

  companion object {
    @JvmStatic fun getInstance(): LuxClientService = ApplicationManager.getApplication().getService(LuxClientService::class.java)
  }
}
