// Stand-in for the host IDE platform: installs tree conveniences such as speed search.
package com.intellij.ui

import javax.swing.JTree

class TreeUIHelper private constructor() {
  /** Would let typing select the first matching row; the stand-in installs no speed search. */
  fun installTreeSpeedSearch(tree: JTree) {}

  companion object {
    private val instance = TreeUIHelper()
    @JvmStatic fun getInstance(): TreeUIHelper = instance
  }
}
