// Stand-in for the host IDE platform: a command that creates a file with a text.
package com.intellij.modcommand

data class ModCreateFile(val path: String, val text: String) : ModCommand
