package com.jetbrains.thinclient.lux.swing

import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import java.awt.Graphics
import java.awt.Graphics2D
import javax.swing.JComponent

/** The Swing panel that shows a LUX panel drawn on the host. */
open class LuxFrontendPanel(private val lifetime: Lifetime, private val model: LxPanel) : JComponent() {
  interface LuxComponentSignalListener {
    fun signalReceived(signalName: String, signalValue: Any?)
    fun signalSent(signalName: String, signalValue: Any?)
  }

  val luxId: Long get() = model.rdid

  private val renderer = LuxRenderer(lifetime, this, model.graphics)

  /** Binds the panel to its model, on first use. */
  internal val adapter by lazy { com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter(lifetime, this, model) }

  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) = renderer.listeners.addUnique(lifetime, listener)

  /** Asks the host to draw the panel again; [repaintFinishCb] runs when it has. */
  fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    model.requestRepaint.startAndAdviseSuccess(Unit) { repaintFinishCb?.invoke() }
  }

  override fun paintComponent(g: Graphics) = renderer.draw(g as Graphics2D)
}
