// Stand-in for the host IDE platform: an embedded browser and the panel it draws in.
package com.intellij.ui.jcef

import javax.swing.JPanel

open class JBCefBrowser(val url: String? = null) {
  open class MyPanel : JPanel()

  val component: MyPanel = MyPanel()
}
