package com.intellij.platform.split.connection.widget

import com.intellij.platform.split.connection.traffic.TrafficMeter

object WireStatsPresentationUtil {
  /** The summed speeds of [wires] since the last call, as "↑ 1.5 KB/s ↓ 300 B/s". */
  fun getWireStatsPresentableText(wires: List<TrafficMeter>): String {
    wires.forEach { it.updateSpeeds() }
    return "↑ ${formatSpeed(wires.sumOf { it.getWriteSpeed() })} ↓ ${formatSpeed(wires.sumOf { it.getReadSpeed() })}"
  }

  private fun formatSpeed(bytesPerSecond: Long): String = when {
    bytesPerSecond >= 1 shl 20 -> "%.1f MB/s".format(bytesPerSecond / 1048576.0)
    bytesPerSecond >= 1 shl 10 -> "%.1f KB/s".format(bytesPerSecond / 1024.0)
    else -> "$bytesPerSecond B/s"
  }
}
