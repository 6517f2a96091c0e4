// Stand-in for the host IDE platform: the caption area of a popup.
package com.intellij.ui

import java.awt.BorderLayout
import javax.swing.JPanel

open class CaptionPanel : JPanel(BorderLayout())
