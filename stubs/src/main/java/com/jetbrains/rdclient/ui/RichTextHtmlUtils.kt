// Stand-in for the host's client layer: turns the backend's attributed rich text into HTML.
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  private val ATTRIBUTED = Regex("<attr fg=\"(#[0-9a-fA-F]{6})\">(.*?)</attr>", RegexOption.DOT_MATCHES_ALL)

  /** Replaces each `<attr fg="#rrggbb">text</attr>` part by a coloured span; null for no text. */
  @JvmStatic fun highlightAttributedParts(text: String): String? =
    if (text.isEmpty()) null else ATTRIBUTED.replace(text) { "<span style=\"color:${it.groupValues[1]}\">${it.groupValues[2]}</span>" }
}
