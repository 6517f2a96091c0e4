// Stand-in for the host IDE platform: a command that starts a live template in a file.
package com.intellij.modcommand

import com.intellij.openapi.vfs.VirtualFile

data class ModStartTemplate(val file: VirtualFile, val fieldOffsets: List<IntRange>) : ModCommand
