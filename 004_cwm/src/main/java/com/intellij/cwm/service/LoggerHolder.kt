/*
 * Shares a logger named after CwmSessionManager with code in this module.
 */
package com.intellij.cwm.service

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger

internal object LoggerHolder {
  internal val logger: Logger = logger<CwmSessionManager>()
}
