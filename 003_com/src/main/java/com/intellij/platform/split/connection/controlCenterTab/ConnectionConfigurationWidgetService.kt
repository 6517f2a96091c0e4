package com.intellij.platform.split.connection.controlCenterTab

/** Whether the internal connection-config widget is on (an application service). */
class ConnectionConfigurationWidgetService {
  @Volatile
  var isEnabled: Boolean = false
}
