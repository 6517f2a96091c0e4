// Stand-in for the host IDE platform: the settings dialog's editor, showing the selected page.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import java.awt.BorderLayout
import javax.swing.JPanel

class SettingsEditor : JPanel(BorderLayout()) {
  var selected: Configurable? = null
    private set

  /** Shows [configurable]'s page in place of the current one. */
  fun select(configurable: Configurable) {
    selected = configurable
    removeAll()
    configurable.createComponent()?.let { add(it, BorderLayout.CENTER) }
    revalidate()
  }
}
