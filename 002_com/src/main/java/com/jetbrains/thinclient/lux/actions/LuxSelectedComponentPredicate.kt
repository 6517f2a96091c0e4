/*
 * Turns the inspector dialog's selected component into a UI predicate that is true whenever a
 * selection exists.
 */
package com.jetbrains.thinclient.lux.actions

import com.intellij.ui.layout.ComponentPredicate

class LuxSelectedComponentPredicate(
  private val dialog: LuxInspectorDialog,
) : ComponentPredicate() {

  override fun addListener(listener: (Boolean) -> Unit) {
    dialog.selectedComponent.afterChange {
      // Recomputes from the property rather than passing the changed value.
      listener(invoke())
    }
  }

  override fun invoke(): Boolean = dialog.selectedComponent.get() != null
}
