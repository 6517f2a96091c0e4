// Stand-in for the host IDE platform: whether a screen reader is in use.
package com.intellij.util.ui.accessibility

object ScreenReader {
  @JvmStatic fun isActive(): Boolean = System.getProperty("javax.accessibility.screen_reader_present").toBoolean()
}
