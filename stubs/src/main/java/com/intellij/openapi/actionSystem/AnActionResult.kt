// Stand-in for the host IDE platform: whether an action was performed, or why not.
package com.intellij.openapi.actionSystem

class AnActionResult private constructor(val isPerformed: Boolean, val failureCause: Throwable?) {
  companion object {
    @JvmField val PERFORMED = AnActionResult(true, null)
    @JvmStatic fun failed(cause: Throwable): AnActionResult = AnActionResult(false, cause)
  }
}
