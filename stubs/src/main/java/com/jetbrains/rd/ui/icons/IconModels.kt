// Stand-in for the host's UI layer: turns a Swing icon into the model sent to a client.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import java.awt.image.BufferedImage
import javax.swing.Icon

/** Paints the icon and sends its pixels. */
fun Icon.toModel(): IconModel {
  val w = iconWidth.coerceAtLeast(1)
  val h = iconHeight.coerceAtLeast(1)
  val image = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
  val g = image.createGraphics()
  try { paintIcon(null, g, 0, 0) } finally { g.dispose() }
  return IconModel(w, h, image.getRGB(0, 0, w, h, null, 0, w))
}

/** Paints the model's pixels as an icon. */
fun IconModel.fromModel(): Icon {
  val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
  image.setRGB(0, 0, width, height, argb, 0, width)
  return javax.swing.ImageIcon(image)
}

@JvmName("iconFromModel")
fun fromModel(model: IconModel): Icon = model.fromModel()
