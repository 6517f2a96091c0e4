// Stand-in for the host IDE platform: a popup caption with a title and an icon (active/inactive).
package com.intellij.ui

import java.awt.BorderLayout
import javax.swing.Icon
import javax.swing.JLabel

open class TitlePanel(private val regularIcon: Icon?, private val inactiveIcon: Icon?) : CaptionPanel() {
  private val label = JLabel("", regularIcon, JLabel.LEFT).also { add(it, BorderLayout.CENTER) }

  fun setText(text: String) { label.text = text }
  fun getText(): String = label.text
  fun setActive(active: Boolean) { label.icon = if (active) regularIcon else inactiveIcon }
}
