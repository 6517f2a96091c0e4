package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.wm.ex.ToolWindowEx

/** The decoration type of [ToolWindowEx], by the simple name this package uses. */
typealias ToolWindowDecoration = ToolWindowEx.ToolWindowDecoration
