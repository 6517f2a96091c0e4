// Stand-in for the host IDE platform: the background of a main-toolbar widget in the window header.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.ui.JBColor
import java.awt.Color
import javax.swing.JComponent

/** Darker while pushed, lighter while hovered; null for a widget at rest. */
fun getHeaderBackgroundColor(component: JComponent, state: Int): Color? = when (state) {
  ActionButtonComponent.PUSHED -> JBColor.PanelBackground.darker()
  ActionButtonComponent.POPPED -> JBColor.PanelBackground.brighter()
  else -> null
}
