// Stand-in for the host IDE platform: a position on screen lines of an editor.
package com.intellij.openapi.editor

data class VisualPosition @JvmOverloads constructor(val line: Int, val column: Int, val leansRight: Boolean = false)
