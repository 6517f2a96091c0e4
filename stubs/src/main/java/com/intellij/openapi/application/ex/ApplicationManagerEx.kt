// Stand-in for the host IDE platform: the application manager's internal facts.
package com.intellij.openapi.application.ex

object ApplicationManagerEx {
  /** True when the application runs under an integration test, as the system property says. */
  @JvmStatic fun isInIntegrationTest(): Boolean = System.getProperty("idea.is.integration.test") == "true"
}
