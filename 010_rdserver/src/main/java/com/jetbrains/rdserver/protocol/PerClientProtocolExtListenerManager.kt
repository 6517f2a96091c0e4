package com.jetbrains.rdserver.protocol

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import java.util.concurrent.ConcurrentHashMap

/** Holds back messages for a client's project session until its start sequence lets them through. */
class PerClientProtocolExtListenerManager {
  private val delivering = ConcurrentHashMap.newKeySet<Pair<RemoteProjectSessionImpl, Solution>>()

  fun startDeliveringMessages(session: RemoteProjectSessionImpl, solution: Solution) { delivering += session to solution }

  fun isDelivering(session: RemoteProjectSessionImpl, solution: Solution): Boolean = (session to solution) in delivering
}
