// Stand-in for the host's client layer: the modalities under which protocol messages are processed.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.application.ModalityState

class IPermittedModalities private constructor() {
  private val permitted = java.util.concurrent.CopyOnWriteArraySet<ModalityState>()

  /** Lets protocol messages be processed while the current modal dialog shows. */
  fun allowPumpProtocolUnderCurrentModality() { permitted += ModalityState.current() }

  fun isPermitted(state: ModalityState): Boolean = state in permitted

  companion object {
    private val instance = IPermittedModalities()
    @JvmStatic fun getInstance(): IPermittedModalities = instance
  }
}
