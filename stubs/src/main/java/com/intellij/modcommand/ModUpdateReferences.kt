// Stand-in for the host IDE platform: a command that updates references after a file was changed.
package com.intellij.modcommand

import com.intellij.openapi.vfs.VirtualFile

data class ModUpdateReferences(val file: VirtualFile, val oldText: String) : ModCommand
