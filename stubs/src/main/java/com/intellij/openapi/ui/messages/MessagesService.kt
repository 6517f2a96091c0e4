// Stand-in for the host IDE platform: the service behind message dialogs.
package com.intellij.openapi.ui.messages

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import javax.swing.Icon

open class MessagesService {
  open fun showMessageDialog(project: Project?, message: String?, title: String?, options: Array<String>,
                             defaultOptionIndex: Int = 0, focusedOptionIndex: Int = -1, icon: Icon?,
                             doNotAskOption: Any?): Int =
    Messages.showDialog(project, message ?: "", title ?: "", options, defaultOptionIndex, icon)

  companion object {
    @JvmStatic fun getInstance(): MessagesService = MessagesService()
  }
}
