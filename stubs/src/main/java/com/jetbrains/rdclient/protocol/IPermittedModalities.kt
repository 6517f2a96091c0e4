// Stand-in for the host's client layer: the modalities under which protocol messages are processed.
// The stand-in's protocol processes every message at once, under any modality, so there is nothing to record.
package com.jetbrains.rdclient.protocol

class IPermittedModalities private constructor() {
  /** Lets protocol messages be processed while the current modal dialog shows. */
  fun allowPumpProtocolUnderCurrentModality() {}

  companion object {
    private val instance = IPermittedModalities()
    @JvmStatic fun getInstance(): IPermittedModalities = instance
  }
}
