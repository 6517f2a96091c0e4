// Stand-in for the host's protocol layer: protocol entities whose messages are handled even in a given modality.
// The stand-in's protocol handles every message at once, so there is nothing to record.
package com.jetbrains.rd.protocol

import com.intellij.openapi.application.ModalityState
import com.jetbrains.rd.util.lifetime.Lifetime

class PermittedModalityProtocolEntities private constructor() {
  fun setModalityForPumping(lifetime: Lifetime, entity: Any, modality: ModalityState) {}

  companion object {
    private val instance = PermittedModalityProtocolEntities()
    @JvmStatic fun getInstance(): PermittedModalityProtocolEntities = instance
  }
}
