// Stand-in for the host IDE platform: a panel made by the UI DSL; applying writes its fields to their properties.
package com.intellij.openapi.ui

import java.awt.LayoutManager
import javax.swing.JPanel

open class DialogPanel(layout: LayoutManager? = null) : JPanel(layout) {
  internal val applyCallbacks = ArrayList<() -> Unit>()
  internal val resetCallbacks = ArrayList<() -> Unit>()
  internal val validators = ArrayList<() -> ValidationInfo?>()

  fun registerApply(callback: () -> Unit) { applyCallbacks += callback }
  fun registerReset(callback: () -> Unit) { resetCallbacks += callback }
  fun registerValidator(validator: () -> ValidationInfo?) { validators += validator }

  /** The failures of the fields checked on apply. */
  fun validateAll(): List<ValidationInfo> = validators.mapNotNull { it() }

  fun apply() = applyCallbacks.forEach { it() }
  fun reset() = resetCallbacks.forEach { it() }
}
