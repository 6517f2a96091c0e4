// Stand-in for the host IDE platform: a position on document lines of an editor.
package com.intellij.openapi.editor

data class LogicalPosition @JvmOverloads constructor(val line: Int, val column: Int, val leansForward: Boolean = false)
