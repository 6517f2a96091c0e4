package com.intellij.cwm.service

import com.intellij.cwm.plugin.options.EnterpriseAuthTokenResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

// Shares the host's auth token flow as a state flow in the host's own scope.
internal val AuthTokenHost.authTokenState: suspend CoroutineScope.() -> StateFlow<EnterpriseAuthTokenResult>
  get() = { authTokenSource.authTokenFlow.stateIn(serviceScope) }
