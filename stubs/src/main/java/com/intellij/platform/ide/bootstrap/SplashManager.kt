// Stand-in for the host IDE platform: the start-up splash window. The stand-in shows no splash, so there is none to hide.
package com.intellij.platform.ide.bootstrap

fun hideSplash() {
}
