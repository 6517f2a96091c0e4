// Stand-in for the host's protocol layer: protocol entities whose messages are handled even in a given modality.
package com.jetbrains.rd.protocol

import com.intellij.openapi.application.ModalityState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

class PermittedModalityProtocolEntities private constructor() {
  private val modalities = ConcurrentHashMap<Any, ModalityState>()

  fun setModalityForPumping(lifetime: Lifetime, entity: Any, modality: ModalityState) {
    modalities[entity] = modality
    lifetime.onTermination { modalities.remove(entity, modality) }
  }

  fun getModality(entity: Any): ModalityState? = modalities[entity]

  companion object {
    private val instance = PermittedModalityProtocolEntities()
    @JvmStatic fun getInstance(): PermittedModalityProtocolEntities = instance
  }
}
