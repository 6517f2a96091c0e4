// Stand-in for the host IDE platform: a command that lets the user choose one of several actions.
package com.intellij.modcommand

data class ModChooseAction(val title: String, val actions: List<ModCommand>) : ModCommand
