// Stand-in for the host IDE platform: a command that moves a file to a path.
package com.intellij.modcommand

import com.intellij.openapi.vfs.VirtualFile

data class ModMoveFile(val file: VirtualFile, val targetPath: String) : ModCommand
