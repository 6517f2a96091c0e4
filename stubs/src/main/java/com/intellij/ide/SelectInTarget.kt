// Stand-in for the host IDE platform: a view a file can be selected in ("Select In").
package com.intellij.ide

interface SelectInTarget {
  fun getToolWindowId(): String? = null
  fun getMinorViewId(): String? = null
}
