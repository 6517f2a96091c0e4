// Stand-in for the host IDE platform: a command that highlights ranges of a file.
package com.intellij.modcommand

import com.intellij.openapi.vfs.VirtualFile

data class ModHighlight(val file: VirtualFile, val ranges: List<IntRange>) : ModCommand
