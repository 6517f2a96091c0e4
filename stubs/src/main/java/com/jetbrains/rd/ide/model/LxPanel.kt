// Stand-in for the host's protocol models: a panel drawn on the backend and shown by the client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap

open class LxPanel(val rdid: Long, val location: String, val layoutSource: LuxLayoutSource = LuxLayoutSource.Frontend) {
  val graphics = LxGraphics()
  val requestRepaint = RdCall<Unit, Unit>()
  val minimumSize = Property(LxSize(0, 0))
  val maximumSize = Property(LxSize(Int.MAX_VALUE, Int.MAX_VALUE))
  val preferredSize = Property(LxSize(0, 0))
  val cursor = Property(LxCursor.Default)
  val localComponents = ViewableMap<Int, LxLocalComponent>()
  val graphicsConfiguration = OptProperty<LxGraphicsConfiguration>()
  val visible = OptProperty<Boolean>()
  val position = OptProperty<LxPoint>()
  val size = OptProperty<LxSize>()
}
