// Stand-in for the host's protocol models: a panel drawn on the backend and shown by the client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

open class LxPanel(val rdid: Long, val location: String) {
  val graphics = LxGraphics()
  val requestRepaint = RdCall<Unit, Unit>()
}
