// Stand-in for the host IDE platform: usage statistics of the IDE's lifecycle, counted in memory.
package com.intellij.featureStatistics.fusCollectors

import java.util.concurrent.atomic.AtomicInteger

object LifecycleUsageTriggerCollector {
  val ideStarts = AtomicInteger()

  @JvmStatic fun onIdeStart() { ideStarts.incrementAndGet() }
}
