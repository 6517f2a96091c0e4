// Stand-in for the host IDE platform: the key strokes that run an action.
package com.intellij.openapi.actionSystem

import javax.swing.KeyStroke

interface ShortcutSet {
  val keyStrokes: List<KeyStroke>
}
