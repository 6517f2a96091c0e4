// Stand-in for the host's UI models: a tree or list of lines.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

open class BeTreeGrid : BeControl() {
  class Configuration { val autoScroll = Property(BeScrollSettings.NONE) }

  val fakeRoot = BeTreeGridLine()
  val configuration = Configuration()
}
