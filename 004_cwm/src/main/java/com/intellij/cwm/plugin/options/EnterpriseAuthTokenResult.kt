package com.intellij.cwm.plugin.options

/** The outcome of getting an auth token from an enterprise lobby server. */
sealed interface EnterpriseAuthTokenResult {
  data class Token(val token: String) : EnterpriseAuthTokenResult
  data class Failure(val message: String) : EnterpriseAuthTokenResult
}
