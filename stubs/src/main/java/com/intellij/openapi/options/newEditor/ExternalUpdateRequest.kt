// Stand-in for the host IDE platform: asks the settings dialog to refresh a page changed from outside.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.util.messages.Topic

interface ExternalUpdateRequest {
  fun requestUpdate(configurable: Configurable)

  companion object {
    @JvmField val TOPIC = Topic("ExternalUpdateRequest", ExternalUpdateRequest::class.java)
  }
}
