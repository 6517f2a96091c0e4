package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** The ids of the selected nodes the event's context names. */
fun getNavigatableIDs(e: AnActionEvent): List<Int> =
  (e.getData(PlatformCoreDataKeys.SELECTED_ITEMS) ?: emptyArray()).mapNotNull { (it as? ThinClientProjectViewNode)?.id }
