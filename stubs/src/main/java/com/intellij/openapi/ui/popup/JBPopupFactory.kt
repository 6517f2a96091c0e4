// Stand-in for the host IDE platform: makes popups and finds where to show them.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.ui.awt.RelativePoint
import java.awt.Point
import javax.swing.JComponent
import javax.swing.JPanel

open class JBPopupFactory {
  /** Below the context component of [dataContext] (its top-left corner without one). */
  open fun guessBestPopupLocation(dataContext: DataContext): RelativePoint {
    val component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT) as? JComponent ?: JPanel()
    return RelativePoint(component, Point(0, component.height))
  }

  companion object {
    private val instance = JBPopupFactory()
    @JvmStatic fun getInstance(): JBPopupFactory = instance
  }
}
