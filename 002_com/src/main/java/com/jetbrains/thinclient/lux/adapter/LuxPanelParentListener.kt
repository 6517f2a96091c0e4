package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.event.HierarchyEvent
import java.awt.event.HierarchyListener

/** Tells the host when the panel is shown or hidden, while [lifetime] lasts. */
internal class LuxPanelParentListener(private val lifetime: Lifetime, private val panel: LuxFrontendPanel) : HierarchyListener {
  override fun hierarchyChanged(e: HierarchyEvent) {
    if (lifetime.isNotAlive || e.changeFlags and HierarchyEvent.SHOWING_CHANGED.toLong() == 0L) return
    panel.adapter.setVisible(panel.isShowing)
  }
}
