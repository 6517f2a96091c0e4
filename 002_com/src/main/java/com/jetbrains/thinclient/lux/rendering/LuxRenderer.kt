package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent

/** Applies a LUX panel's draw operations to its buffer, telling the listeners after each, and paints the buffer. */
class LuxRenderer(lifetime: Lifetime, private val panel: JComponent, graphics: LxGraphics) {
  val listeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()
  private var buffer = newBuffer()

  val bitmapSizeInBytes: Long get() = buffer.width.toLong() * buffer.height * 4

  init {
    graphics.operations.advise(lifetime) { operations -> operations.forEach { apply(it) } }
  }

  private fun newBuffer() = BufferedImage(panel.width.coerceAtLeast(1), panel.height.coerceAtLeast(1), BufferedImage.TYPE_INT_ARGB)

  private fun apply(operation: LxDrawOperation) {
    val g = buffer.createGraphics()
    try {
      (operation.command as? LxDrawTextCommand)?.let { g.drawString(it.text, it.x, it.y) }
    }
    finally {
      g.dispose()
    }
    listeners.forEach { it.afterDrawOperationAppliedOnBuffer(operation) }
  }

  /** Makes a new buffer of the panel's size. */
  fun updateRenderer() { buffer = newBuffer() }

  fun draw(g: Graphics2D) { g.drawImage(buffer, 0, 0, null) }
}
