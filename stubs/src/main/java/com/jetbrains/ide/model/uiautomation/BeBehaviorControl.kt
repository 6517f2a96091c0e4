// Stand-in for the host's UI models: a control with extra behaviour: shortcuts and double click handled on the host.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Signal
import javax.swing.KeyStroke

open class BeBehaviorControl(val content: BeControl) : BeControl() {
  /** Each shortcut, with whether the client consumes the key, and the signal the client fires for it. */
  val shortcuts = ArrayList<Triple<List<KeyStroke>, Boolean, Signal<Unit>>>()
  val doubleClick = Signal<Unit>()
}
