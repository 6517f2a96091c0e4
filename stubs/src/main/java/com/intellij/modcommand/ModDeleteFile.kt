// Stand-in for the host IDE platform: a command that deletes a file.
package com.intellij.modcommand

import com.intellij.openapi.vfs.VirtualFile

data class ModDeleteFile(val file: VirtualFile) : ModCommand
