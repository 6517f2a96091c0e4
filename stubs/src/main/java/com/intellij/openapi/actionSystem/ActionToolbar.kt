// Stand-in for the host IDE platform: a toolbar of actions.
package com.intellij.openapi.actionSystem

import javax.swing.JComponent

interface ActionToolbar {
  val component: JComponent
  val actionGroup: ActionGroup

  /** Updates the toolbar's actions, later. */
  fun updateActionsAsync() {}

  companion object {
    @JvmField val DEFAULT_MINIMUM_BUTTON_SIZE: java.awt.Dimension = java.awt.Dimension(22, 22)

    /** The toolbar whose component holds [component]: the nearest ancestor that names a toolbar in its client property. */
    @JvmStatic fun findToolbarBy(component: java.awt.Component?): ActionToolbar? {
      var c = component
      while (c != null) {
        ((c as? JComponent)?.getClientProperty(ActionToolbar::class.java) as? ActionToolbar)?.let { return it }
        c = c.parent
      }
      return null
    }
  }
}
