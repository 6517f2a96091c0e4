package com.intellij.cwm.service

import com.intellij.cwm.plugin.options.EnterpriseAuthTokenResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Something that gets auth tokens from a source and runs in its own scope. */
interface AuthTokenHost {
  val authTokenSource: Source
  val serviceScope: CoroutineScope

  interface Source {
    val authTokenFlow: Flow<EnterpriseAuthTokenResult>
  }
}
