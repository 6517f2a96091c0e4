// Stand-in for the host IDE platform: a command that does nothing.
package com.intellij.modcommand

object ModNothing : ModCommand
