// Stand-in for the host's UI models: a text label on a client.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

open class BeLabel @JvmOverloads constructor(val isBold: Boolean = false) : BeAbstractText() {
  val text = Property("")
}
