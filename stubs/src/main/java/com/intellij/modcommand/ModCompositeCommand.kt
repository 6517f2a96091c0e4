// Stand-in for the host IDE platform: several commands run in order.
package com.intellij.modcommand

data class ModCompositeCommand(val commands: List<ModCommand>) : ModCommand
