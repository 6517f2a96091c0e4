// Stand-in for the host IDE platform: the UI settings the thin client reads.
package com.intellij.ide.ui

import java.awt.RenderingHints

object UISettings {
  @Volatile @JvmStatic var editorFractionalMetricsEnabled: Boolean = false
  @Volatile @JvmStatic var isIdeHelpTooltipEnabled: Boolean = true

  @JvmStatic val editorFractionalMetricsHint: Any
    get() = if (editorFractionalMetricsEnabled) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
}
