// Stand-in for the host's UI DSL: common control sizes.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeDefault

object BeControlSizes {
  @JvmField val defaultSize: BeControlSize = BeControlSizeDefault
}
