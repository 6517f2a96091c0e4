// Stand-in for the host's protocol models: a popup shown on a client: loaded, resized and closed with a result.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

open class BeAbstractPopup(val content: BeControl, val context: BePopupPositionContext?) : BeControl() {
  /** Whether the model is bound to a client (put into a protocol collection). */
  var isBound: Boolean = false
  val result = Property<DialogResult?>(null)
  val loaded = Signal<Unit>()
  val resize = Signal<BeControlSize>()
}
