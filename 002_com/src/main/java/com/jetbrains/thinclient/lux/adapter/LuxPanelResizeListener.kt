package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent

/** Sends the panel's new size and position to the host. */
internal class LuxPanelResizeListener(private val panel: LuxFrontendPanel) : ComponentAdapter() {
  override fun componentResized(e: ComponentEvent) = panel.adapter.updateSizeForModel()

  override fun componentMoved(e: ComponentEvent) {
    if (panel.isShowing) panel.adapter.updatePositionForModel()
  }
}
