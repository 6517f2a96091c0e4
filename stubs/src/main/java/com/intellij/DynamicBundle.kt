// Stand-in for the host IDE platform: a message bundle read from a properties file on the class path when present;
// a key it lacks reads as [missing] makes it: as it is, unless the bundle says otherwise.
package com.intellij

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

open class DynamicBundle(private val path: String, private val missing: (String) -> String = { it }) {
  private val bundle: ResourceBundle? by lazy {
    try { ResourceBundle.getBundle(path) } catch (e: MissingResourceException) { null }
  }

  fun getMessage(key: String, vararg params: Any?): String =
    bundle?.takeIf { it.containsKey(key) }?.getString(key)?.let { MessageFormat.format(it, *params) } ?: missing(key)
}
