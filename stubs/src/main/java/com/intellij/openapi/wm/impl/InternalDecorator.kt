// Stand-in for the host IDE platform: the panel framing a tool window's content.
package com.intellij.openapi.wm.impl

import javax.swing.JPanel

open class InternalDecorator : JPanel()
