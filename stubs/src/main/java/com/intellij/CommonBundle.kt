// Stand-in for the host IDE platform: its common message bundle (messages/CommonBundle.properties when present).
package com.intellij

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

object CommonBundle {
  private val bundle: ResourceBundle? = try { ResourceBundle.getBundle("messages.CommonBundle") } catch (e: MissingResourceException) { null }

  @JvmStatic fun message(key: String, vararg params: Any?): String {
    val pattern = bundle?.takeIf { it.containsKey(key) }?.getString(key) ?: return key
    return MessageFormat.format(pattern, *params)
  }

  @JvmStatic fun getCancelButtonText(): String = message("button.cancel")
  @JvmStatic fun getOkButtonText(): String = message("button.ok")
}
