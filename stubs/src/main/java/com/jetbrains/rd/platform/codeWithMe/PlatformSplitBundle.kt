// Stand-in for the host IDE platform: the split-mode message bundle (messages/PlatformSplitBundle.properties when present).
package com.jetbrains.rd.platform.codeWithMe

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

object PlatformSplitBundle {
  private val bundle: ResourceBundle? =
    try { ResourceBundle.getBundle("messages.PlatformSplitBundle") } catch (e: MissingResourceException) { null }

  @JvmStatic fun message(key: String, vararg params: Any?): String =
    bundle?.takeIf { it.containsKey(key) }?.getString(key)?.let { MessageFormat.format(it, *params) } ?: key
}
