// Stand-in for the host IDE platform: how a UI DSL cell fills its column.
package com.intellij.ui.dsl.builder

enum class AlignX { LEFT, CENTER, RIGHT, FILL }
