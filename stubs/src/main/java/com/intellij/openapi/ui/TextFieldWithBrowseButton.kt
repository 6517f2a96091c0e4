// Stand-in for the host IDE platform: a text field with a button that browses for a file.
package com.intellij.openapi.ui

import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JPanel
import javax.swing.JTextField

class TextFieldWithBrowseButton : JPanel(BorderLayout()) {
  val textField = JTextField()
  val button = JButton("...")

  init {
    add(textField, BorderLayout.CENTER)
    add(button, BorderLayout.EAST)
  }

  var text: String
    get() = textField.text
    set(value) { textField.text = value }
}
