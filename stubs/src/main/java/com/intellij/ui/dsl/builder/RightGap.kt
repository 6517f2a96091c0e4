// Stand-in for the host IDE platform: the gap after a UI DSL cell.
package com.intellij.ui.dsl.builder

enum class RightGap { SMALL, COLUMNS }
