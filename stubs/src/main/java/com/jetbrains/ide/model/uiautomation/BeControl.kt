// Stand-in for the host's UI models: a control shown on a client (the host's Swing component mirrored there).
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

open class BeControl {
  val visible = Property(ControlVisibility.Visible)
  val enabled = Property(true)
  val focusable = Property(true)
  val tooltip = Property<String?>(null)
  val controlId = Property("")
  val dataId = OptProperty<Int>()
  val border = Property<BeBorder?>(null)
  val preferredSize = Property<java.awt.Dimension?>(null)
  val minSize = Property<java.awt.Dimension?>(null)
  val maxSize = Property<java.awt.Dimension?>(null)
}
