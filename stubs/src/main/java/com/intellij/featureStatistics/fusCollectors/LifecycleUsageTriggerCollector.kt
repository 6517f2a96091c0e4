// Stand-in for the host IDE platform: usage statistics of the IDE's lifecycle; the stand-in sends no statistics.
package com.intellij.featureStatistics.fusCollectors

object LifecycleUsageTriggerCollector {
  @JvmStatic fun onIdeStart() {}
}
