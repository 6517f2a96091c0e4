package com.jetbrains.thinclient.session.handler

import com.intellij.platform.split.connection.state.ConnectionStateMachine
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.session.ConnectionCode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * The thin client's connection-state handler: the [ConnectionStateMachine] under the client's names, plus the
 * exit code the session ends with.
 */
abstract class AbstractConnectionStateHandler(scope: CoroutineScope) : ConnectionStateMachine(scope) {
  private val exitCodeResult = CompletableDeferred<Int>()

  abstract val clientIdLabel: String
  override val name: String get() = clientIdLabel

  abstract suspend fun handleConnectionState(state: ConnectionStateKind)
  override suspend fun onState(state: ConnectionStateKind) = handleConnectionState(state)

  open suspend fun handleExitCode(exitCode: Int, message: String?) = dispatchExitCode(exitCode)
  override suspend fun exit(exitCode: Int, message: String?) = handleExitCode(exitCode, message)

  suspend fun applyConnectionState(state: ConnectionStateKind) = publishState(state)

  fun connectionCodeOf(exitCode: Int): ConnectionCode = ConnectionCode.fromExitCode(exitCode)

  /** The exit code the session ended with, once it ended. */
  val exitCode: Deferred<Int> get() = exitCodeResult

  fun dispatchExitCode(exitCode: Int) {
    exitCodeResult.complete(exitCode)
  }
}
