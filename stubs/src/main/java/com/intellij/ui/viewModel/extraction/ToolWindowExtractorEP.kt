// Stand-in for the host IDE platform: an extension naming the mode a tool window (by id) is brought to clients in.
package com.intellij.ui.viewModel.extraction

import com.intellij.openapi.extensions.ExtensionPointName

class ToolWindowExtractorEP {
  var id: String = ""
  var mode: ToolWindowExtractorMode = ToolWindowExtractorMode.FALLBACK

  companion object {
    /** Each registration gives `id` and `mode` as attributes. */
    @JvmField val EP_NAME = object : ExtensionPointName<ToolWindowExtractorEP>("com.intellij.toolWindowExtractorMode") {}
  }
}
