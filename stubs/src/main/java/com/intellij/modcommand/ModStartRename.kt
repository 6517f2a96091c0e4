// Stand-in for the host IDE platform: a command that starts renaming a symbol.
package com.intellij.modcommand

import com.intellij.openapi.vfs.VirtualFile

data class ModStartRename(val file: VirtualFile, val offset: Int, val nameSuggestions: List<String>) : ModCommand
