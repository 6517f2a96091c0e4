// Stand-in for the host IDE platform: a command that shows conflicts and asks whether to go on.
package com.intellij.modcommand

data class ModShowConflicts(val conflicts: List<String>, val nextStep: ModCommand) : ModCommand
