// Stand-in for the host IDE platform: counts toolbar clicks per action and place.
package com.intellij.internal.statistic.collectors.fus.ui.persistence

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import java.awt.event.InputEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object ToolbarClicksCollector {
  private val clicks = ConcurrentHashMap<Pair<String, String>, AtomicInteger>()

  @JvmStatic fun record(action: AnAction, place: String, event: InputEvent?, dataContext: DataContext) {
    clicks.computeIfAbsent(action.javaClass.name to place) { AtomicInteger() }.incrementAndGet()
  }

  @JvmStatic fun count(action: AnAction, place: String): Int = clicks[action.javaClass.name to place]?.get() ?: 0
}
