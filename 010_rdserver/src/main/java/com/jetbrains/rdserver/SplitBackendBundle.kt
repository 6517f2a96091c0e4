package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichText
import java.awt.Color
import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The messages of the split-mode backend (messages/SplitBackendBundle.properties when present). */
object SplitBackendBundle {
  private val bundle: ResourceBundle? =
    try { ResourceBundle.getBundle("messages.SplitBackendBundle") } catch (e: MissingResourceException) { null }

  @JvmStatic fun message(key: String, vararg params: Any?): String =
    bundle?.takeIf { it.containsKey(key) }?.getString(key)?.let { MessageFormat.format(it, *params) } ?: key
}

/** The text in [foreground] (the client's default colour when null). */
fun String.toRichText(foreground: Color? = null): RichText = RichText(this, foreground)

fun String.toRichText(attributes: SimpleTextAttributes): RichText = RichText(this, attributes.fgColor, attributes.style)
