package com.intellij.platform.split.connection.widget

import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.traffic.TrafficMeter
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** The traffic meters of the live wires (an application service). */
class WireStatsRegistryService {
  private val wires = CopyOnWriteArrayList<TrafficMeter>()

  val registeredWires: List<TrafficMeter> get() = wires.toList()

  /** Lists [meter] while [lifetime] lives. */
  fun register(lifetime: Lifetime, meter: TrafficMeter) {
    wires += meter
    lifetime.onTermination { wires -= meter }
  }

  companion object {
    fun getInstance(): WireStatsRegistryService = service()
  }
}
