package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichText
import java.awt.Color

fun String.toRichText(foreground: Color?): RichText = RichText(this, foreground)

fun String.toRichText(attributes: SimpleTextAttributes): RichText = RichText(this, attributes.fgColor, attributes.style)

/** The text as rich text; its HTML tags are dropped (the client draws it plain). */
fun String.toRichAttributedText(): RichText = RichText(replace(Regex("<[^>]*>"), ""))
