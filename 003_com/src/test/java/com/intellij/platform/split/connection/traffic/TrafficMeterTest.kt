package com.intellij.platform.split.connection.traffic

import com.intellij.platform.split.connection.core.ConnectionMarker
import com.intellij.platform.split.connection.widget.WireStatsPresentationUtil
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TrafficMeterTest {
  /** Writes 4000 and reads 2000 bytes over at least 200 ms, then checks the totals and the speeds per second. */
  private fun countAndMeasure(): TrafficMeter {
    val start = System.nanoTime()
    val meter = TrafficMeter()
    meter.addWritten(4000)
    meter.addRead(1000)
    meter.addRead(1000)
    Thread.sleep(200)
    meter.updateSpeeds()
    val elapsedMillis = (System.nanoTime() - start) / 1_000_000
    assertEquals(4000, meter.getTotalWritten())
    assertEquals(2000, meter.getTotalRead())
    assertTrue(meter.getWriteSpeed() in 4000 * 1000 / elapsedMillis..4000 * 1000 / 200, "${meter.getWriteSpeed()}")
    assertTrue(meter.getReadSpeed() in 2000 * 1000 / elapsedMillis..2000 * 1000 / 200, "${meter.getReadSpeed()}")
    return meter
  }

  @Test
  fun `counts reads and writes and gives their speed per second`() {
    val meter = countAndMeasure()
    // the control-center widget reads the registered meters: no traffic since the last update
    val wire = LifetimeDefinition()
    WireStatsRegistryService.getInstance().register(wire, meter)
    Thread.sleep(20)
    assertEquals("↑ 0 B/s ↓ 0 B/s", WireStatsPresentationUtil.getWireStatsPresentableText(WireStatsRegistryService.getInstance().registeredWires))
    wire.terminate()
  }

  @Test
  fun `a connection marker enables the meter and it still counts`() {
    ConnectionMarker.setMarker("connection")
    try {
      countAndMeasure()
      assertTrue(TrafficMeter.isEnabled())
      countAndMeasure()
    }
    finally {
      TrafficMeter.setEnabled(false)
    }
  }
}
