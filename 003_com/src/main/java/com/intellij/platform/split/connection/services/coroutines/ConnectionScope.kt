package com.intellij.platform.split.connection.services.coroutines

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.service
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** The coroutine scope the connection layer runs its work in (an application service). */
class ConnectionScope : Disposable {
  private val scope = CoroutineScope(SupervisorJob() + dispatcher())

  fun coroutineScope(): CoroutineScope = scope

  override fun dispose() = scope.cancel()

  companion object {
    fun getInstance(): ConnectionScope = service()

    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
  }
}
