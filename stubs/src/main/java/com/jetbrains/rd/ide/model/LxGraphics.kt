// Stand-in for the host's protocol models: the drawing of a LUX panel, sent as batches of operations.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Signal

class LxGraphics {
  val operations = Signal<List<LxDrawOperation>>()
}
