// Stand-in for the host IDE platform: a command that changes IDE-wide options.
package com.intellij.modcommand

data class ModUpdateSystemOptions(val options: Map<String, Any?>) : ModCommand
