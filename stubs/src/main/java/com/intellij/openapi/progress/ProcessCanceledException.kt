// Stand-in for the host IDE platform: the exception that cancels a running process.
package com.intellij.openapi.progress

import com.intellij.openapi.diagnostic.ControlFlowException

open class ProcessCanceledException(cause: Throwable? = null) : RuntimeException(cause), ControlFlowException
