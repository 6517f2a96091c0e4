package com.jetbrains.rdserver.protocol

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

/** Holds back messages for a client's project session until its start sequence lets them through. */
class PerClientProtocolExtListenerManager {
  /** The session's protocol delivers every message at once here, so nothing is held back. */
  fun startDeliveringMessages(session: RemoteProjectSessionImpl, solution: Solution) {}
}
