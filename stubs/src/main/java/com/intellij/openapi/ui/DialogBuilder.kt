// Stand-in for the host IDE platform: builds a simple dialog: title, center panel, OK and Cancel.
package com.intellij.openapi.ui

import javax.swing.JComponent

open class DialogBuilder {
  /** A button of the dialog whose text can be changed. */
  class CustomizableAction(val exitCode: Int) {
    var text: String? = null
      private set

    fun setText(text: String) { this.text = text }
  }

  var title: String? = null
    private set
  var centerPanel: JComponent? = null
    private set
  val actions = ArrayList<CustomizableAction>()

  fun setTitle(title: String) { this.title = title }
  fun setCenterPanel(panel: JComponent) { centerPanel = panel }
  fun addOkAction(): CustomizableAction = CustomizableAction(OK_EXIT_CODE).also { actions += it }
  fun addCancelAction(): CustomizableAction = CustomizableAction(CANCEL_EXIT_CODE).also { actions += it }

  companion object {
    const val OK_EXIT_CODE: Int = 0
    const val CANCEL_EXIT_CODE: Int = 1
  }
}
