// Stand-in for the host's UI models: a text control; [shortcutIndex] marks the mnemonic character (-1: none).
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

abstract class BeAbstractText : BeControl() {
  val shortcutIndex = Property(-1)
}
