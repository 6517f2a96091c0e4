// Stand-in for the host's UI models: styled text and the control that shows it on a client.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import java.awt.Color

/** Text with its colour and style (the [java.awt.Font] style bits). */
data class RichText(val text: String, val foreground: Color? = null, val style: Int = 0)

open class BeRichText : BeAbstractText() {
  val text = Property(RichText(""))
}

/** A control with the empty space around it. */
open class BeMarginControl(val content: BeControl, val margin: BeMargin) : BeControl()

data class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** A status icon on a client. */
open class BeIcon : BeControl() {
  val icon = Property<javax.swing.Icon?>(null)
}
