// Stand-in for the host IDE platform: what a drag does.
package com.intellij.ide.dnd

enum class DnDAction { ADD, COPY, MOVE, LINK }
