package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The thin client's texts (messages/PlatformFrontendSplitBundle.properties); a missing key reads "!key!". */
object PlatformFrontendSplitBundle {
  private val bundle: ResourceBundle? by lazy {
    try { ResourceBundle.getBundle("messages.PlatformFrontendSplitBundle") } catch (e: MissingResourceException) { null }
  }

  fun message(key: String, vararg params: Any): String =
    bundle?.takeIf { it.containsKey(key) }?.let { MessageFormat.format(it.getString(key), *params) } ?: "!$key!"
}
