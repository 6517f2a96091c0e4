// Stand-in for the host IDE platform: a language console: a history editor above an input editor.
package com.intellij.execution.console

import com.intellij.openapi.editor.Editor
import java.awt.BorderLayout
import javax.swing.JPanel

open class LanguageConsoleImpl(val editor: Editor, val consoleEditor: Editor) : JPanel(BorderLayout()) {
  init {
    add(editor.component, BorderLayout.CENTER)
    add(consoleEditor.component, BorderLayout.SOUTH)
  }
}
