// Stand-in for the host IDE platform: installs tree conveniences such as speed search.
package com.intellij.ui

import javax.swing.JTree

class TreeUIHelper private constructor() {
  /** Lets typing select the first matching row. */
  fun installTreeSpeedSearch(tree: JTree) {
    tree.putClientProperty("TreeSpeedSearch", true)
  }

  companion object {
    private val instance = TreeUIHelper()
    @JvmStatic fun getInstance(): TreeUIHelper = instance
  }
}
