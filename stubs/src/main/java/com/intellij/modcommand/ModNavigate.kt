// Stand-in for the host IDE platform: a command that moves the caret / selection in a file.
package com.intellij.modcommand

import com.intellij.openapi.vfs.VirtualFile

data class ModNavigate(val file: VirtualFile, val selectionStart: Int, val selectionEnd: Int, val caret: Int) : ModCommand
