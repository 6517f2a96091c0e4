// Stand-in for the host IDE platform: a UI DSL panel of rows.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import javax.swing.BoxLayout
import javax.swing.JPanel

open class Panel internal constructor(internal val dialogPanel: DialogPanel, private val container: JPanel,
                                      private val group: ButtonsGroup? = null) {
  fun row(label: String? = null, init: Row.() -> Unit): Row = Row(dialogPanel, label, group).also { it.init(); container.add(it.component) }

  fun panel(init: Panel.() -> Unit): Panel = nested(group, init)

  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup =
    ButtonsGroup(dialogPanel).also { nested(it, init) }

  /** The stand-in's rows have no spacing to customise. */
  fun customizeSpacingConfiguration(configuration: SpacingConfiguration, init: Panel.() -> Unit) {
    nested(group, init)
  }

  private fun nested(group: ButtonsGroup?, init: Panel.() -> Unit): Panel {
    val box = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
    container.add(box)
    return Panel(dialogPanel, box, group).also { it.init() }
  }
}

/** A dialog panel made of the rows [init] adds. */
fun panel(init: Panel.() -> Unit): DialogPanel {
  val dialogPanel = DialogPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
  Panel(dialogPanel, dialogPanel).init()
  return dialogPanel
}
