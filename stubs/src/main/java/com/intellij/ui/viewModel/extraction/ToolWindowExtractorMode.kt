// Stand-in for the host IDE platform: how a tool window is brought to a client.
package com.intellij.ui.viewModel.extraction

enum class ToolWindowExtractorMode(val isUnsupported: Boolean = false) {
  DISABLE, FALLBACK, MIRROR, PER_CLIENT, PROJECTOR_INSTANCING, PROJECTOR_STEALING, UNSUPPORTED(true)
}
