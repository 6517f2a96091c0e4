// Stand-in for the host IDE platform: the gaps of a UI DSL panel.
package com.intellij.ui.dsl.builder

interface SpacingConfiguration {
  val verticalComponentGap: Int
  val horizontalSmallGap: Int
}

open class IntelliJSpacingConfiguration : SpacingConfiguration {
  override val verticalComponentGap: Int = 6
  override val horizontalSmallGap: Int = 6
}
