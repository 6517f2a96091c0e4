// Stand-in for the host IDE platform: a console view: an editor showing process output.
package com.intellij.execution.impl

import com.intellij.openapi.editor.Editor
import java.awt.BorderLayout
import javax.swing.JPanel

open class ConsoleViewImpl(val editor: Editor?) : JPanel(BorderLayout()) {
  init { editor?.let { add(it.component, BorderLayout.CENTER) } }
}
