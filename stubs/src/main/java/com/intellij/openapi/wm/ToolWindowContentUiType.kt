// Stand-in for the host IDE platform: how a tool window shows several contents.
package com.intellij.openapi.wm

enum class ToolWindowContentUiType { TABBED, COMBO }
