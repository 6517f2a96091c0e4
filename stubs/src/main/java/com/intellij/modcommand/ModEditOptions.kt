// Stand-in for the host IDE platform: a command that shows a dialog to edit the options of an inspection.
package com.intellij.modcommand

data class ModEditOptions(val title: String, val optionNames: List<String>) : ModCommand
