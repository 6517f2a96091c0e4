// Stand-in for the host's protocol framework: where the framework's loggers come from.
package com.jetbrains.rd.util

import com.intellij.openapi.diagnostic.Logger

interface ILoggerFactory {
  fun getLogger(category: String): Logger
}
