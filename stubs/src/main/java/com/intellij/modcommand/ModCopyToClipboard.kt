// Stand-in for the host IDE platform: a command that puts a text on the clipboard.
package com.intellij.modcommand

data class ModCopyToClipboard(val content: String) : ModCommand
