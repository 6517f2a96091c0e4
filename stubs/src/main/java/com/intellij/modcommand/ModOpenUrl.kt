// Stand-in for the host IDE platform: a command that opens a URL in the browser.
package com.intellij.modcommand

data class ModOpenUrl(val url: String) : ModCommand
