// Stand-in for the host IDE platform: a command that replaces the text of a file.
package com.intellij.modcommand

import com.intellij.openapi.vfs.VirtualFile

data class ModUpdateFileText(val file: VirtualFile, val oldText: String, val newText: String) : ModCommand
