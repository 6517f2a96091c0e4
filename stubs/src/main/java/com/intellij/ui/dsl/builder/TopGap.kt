// Stand-in for the host IDE platform: the gap above a UI DSL row.
package com.intellij.ui.dsl.builder

enum class TopGap { NONE, SMALL, MEDIUM }
