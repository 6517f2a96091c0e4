// Stand-in for the host IDE platform: a component that looks active or inactive with its window.
package com.intellij.ui

import javax.swing.JComponent

interface ActiveComponent {
  fun setActive(active: Boolean)
  fun getComponent(): JComponent
}
