// Stand-in for the host IDE platform: the panel of a "new item" popup: a name field and a list of kinds.
package com.intellij.ide.ui.newItemPopup

import com.intellij.util.Consumer
import java.awt.BorderLayout
import java.awt.event.InputEvent
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JTextField

open class NewItemSimplePopupPanel : JPanel(BorderLayout()) {
  val textField = JTextField()
  val itemsList = JList<Any>()
  /** Run when the user confirms (Enter or double click). */
  var applyAction: Consumer<InputEvent?> = Consumer { }

  init {
    add(textField, BorderLayout.NORTH)
    add(itemsList, BorderLayout.CENTER)
  }
}
