// Stand-in for the host's UI models: a link on a client that opens a URL or runs an action when clicked.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

open class BeLink(val url: String? = null) : BeControl() {
  val text = Property("")
  val clicked = Signal<Unit>()
}
