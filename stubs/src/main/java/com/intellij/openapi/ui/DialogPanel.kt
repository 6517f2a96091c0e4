// Stand-in for the host IDE platform: a panel made by the UI DSL; applying writes its fields to their properties.
package com.intellij.openapi.ui

import java.awt.LayoutManager
import javax.swing.JPanel

open class DialogPanel(layout: LayoutManager? = null) : JPanel(layout) {
  internal val applyCallbacks = ArrayList<() -> Unit>()
  internal val resetCallbacks = ArrayList<() -> Unit>()

  fun registerApply(callback: () -> Unit) { applyCallbacks += callback }
  fun registerReset(callback: () -> Unit) { resetCallbacks += callback }
  /** The stand-in's dialogs check no fields on apply. */
  fun registerValidator(validator: () -> ValidationInfo?) {}

  fun apply() = applyCallbacks.forEach { it() }
  fun reset() = resetCallbacks.forEach { it() }
}
