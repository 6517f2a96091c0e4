package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.AnActionEvent

/** The ids of the selected nodes the event's context names. */
fun getNavigatableIDs(e: AnActionEvent): List<Int> = ThinClientCopyPasteProvider.selectedIds(e.dataContext)
