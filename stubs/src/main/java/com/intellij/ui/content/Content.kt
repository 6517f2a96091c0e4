// Stand-in for the host IDE platform: one tab of a tool window.
package com.intellij.ui.content

import javax.swing.JComponent

open class Content(val component: JComponent?, var displayName: String?)
