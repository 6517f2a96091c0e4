package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode

/** An extension that brings some tool windows to clients as view models, in [mode]. */
interface ToolWindowViewModelExtractor {
  val mode: ToolWindowExtractorMode
  fun isApplicable(toolWindowId: String, session: ClientProjectSession): Boolean

  companion object {
    val EP = ExtensionPointName<ToolWindowViewModelExtractor>("com.intellij.toolWindowViewModelExtractor")
  }
}

/** The view-model extractor that takes tool window [id] for [session], if any. */
fun findViewModelExtractor(id: String, session: ClientProjectSession): ToolWindowViewModelExtractor? =
  ToolWindowViewModelExtractor.EP.extensionList.firstOrNull { it.isApplicable(id, session) }
