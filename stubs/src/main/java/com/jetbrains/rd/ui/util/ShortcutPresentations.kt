// Stand-in for the host's UI layer: the texts of shortcuts as a client shows them.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet
import java.awt.event.InputEvent
import java.awt.event.KeyEvent

/** One text per key stroke, e.g. "Ctrl+Shift+A". */
fun ShortcutSet.getStringPresentation(): List<String> = keyStrokes.map { stroke ->
  val modifiers = InputEvent.getModifiersExText(stroke.modifiers)
  val key = KeyEvent.getKeyText(stroke.keyCode)
  if (modifiers.isEmpty()) key else "$modifiers+$key"
}
