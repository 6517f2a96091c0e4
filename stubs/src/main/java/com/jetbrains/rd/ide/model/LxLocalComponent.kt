// Stand-in for the host's protocol models: a component of a LUX panel that the client makes itself.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

open class LxLocalComponent(val location: String) {
  val bounds = Property(LxRect(0, 0, 0, 0))
  val visible = Property(true)
}
