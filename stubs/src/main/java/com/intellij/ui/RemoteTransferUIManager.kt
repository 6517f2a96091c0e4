// Stand-in for the host IDE platform: how components are brought to remote clients, marked by client properties.
package com.intellij.ui

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import javax.swing.JComponent

object RemoteTransferUIManager {
  const val FORBID_BE_CONTROLIZATION_IN_LUX = "RemoteTransferUIManager.forbidBeControlizationInLux"
  const val WELL_BE_CONTROLIZABLE = "RemoteTransferUIManager.wellBeControlizable"
  const val PAINTED_QUICKLY = "RemoteTransferUIManager.paintedQuickly"
  @JvmField val FORBID_IN_LUX_EDITOR: Key<Boolean> = Key.create(FORBID_BE_CONTROLIZATION_IN_LUX)

  @JvmStatic fun isBeControlizationForbiddenInLux(component: JComponent): Boolean = component.getClientProperty(FORBID_BE_CONTROLIZATION_IN_LUX) == true
  @JvmStatic fun isBeControlizationForbiddenInLux(editor: Editor): Boolean = editor.getUserData(FORBID_IN_LUX_EDITOR) == true
  @JvmStatic fun isWellBeControlizable(component: JComponent): Boolean = component.getClientProperty(WELL_BE_CONTROLIZABLE) == true
  @JvmStatic fun isPaintedQuickly(component: JComponent): Boolean = component.getClientProperty(PAINTED_QUICKLY) == true
}
