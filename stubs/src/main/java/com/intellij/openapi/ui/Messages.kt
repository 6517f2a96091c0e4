// Stand-in for the host IDE platform: message dialogs. With no display the message goes to stderr and the
// first option is taken.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import java.awt.Component
import java.awt.GraphicsEnvironment
import javax.swing.Icon
import javax.swing.JOptionPane

object Messages {
  const val OK = 0
  const val CANCEL = 2

  @JvmStatic fun showDialog(project: Project?, message: String, title: String, options: Array<String>, defaultOption: Int, icon: Icon?): Int =
    showDialog(null as Component?, message, title, options, defaultOption, icon)

  @JvmStatic fun showDialog(parent: Component?, message: String, title: String, options: Array<String>, defaultOption: Int, icon: Icon?): Int {
    if (GraphicsEnvironment.isHeadless()) {
      System.err.println("[$title] $message")
      return defaultOption
    }
    return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
                                        icon, options, options.getOrNull(defaultOption))
  }

  @JvmStatic fun showMessageDialog(parent: Component?, message: String, title: String, icon: Icon?) {
    showDialog(parent, message, title, arrayOf("OK"), 0, icon)
  }

  /** The stand-in's icons are blank placeholders. */
  @JvmStatic fun showOkCancelDialog(project: Project?, message: String, title: String, okText: String, cancelText: String, icon: Icon?): Int =
    if (showDialog(project, message, title, arrayOf(okText, cancelText), 0, icon) == 0) OK else CANCEL
  @JvmStatic fun getWarningIcon(): Icon = javax.swing.ImageIcon(java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_ARGB))
  @JvmStatic fun getErrorIcon(): Icon = javax.swing.ImageIcon(java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_ARGB))

  @JvmStatic fun showErrorDialog(message: String, title: String) { showDialog(null as Project?, message, title, arrayOf("OK"), 0, null) }
  @JvmStatic fun showErrorDialog(project: Project?, message: String, title: String) { showDialog(project, message, title, arrayOf("OK"), 0, null) }
  @JvmStatic fun showInfoMessage(message: String, title: String) { showDialog(null as Project?, message, title, arrayOf("OK"), 0, null) }
}
