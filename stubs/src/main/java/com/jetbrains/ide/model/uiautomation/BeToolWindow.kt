// Stand-in for the host's UI models: a tool window on a client, with its state there.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty

open class BeToolWindow(val title: BeLabel, val position: BeToolWindowPosition, val canCloseContents: Boolean, val sideTool: Boolean) : BeControl() {
  val state = OptProperty<BeToolWindowState>()
}
